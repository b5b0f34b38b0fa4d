/*
 * Fills the certificate-type spinner of ConsApplyEditActivity from the response list, with a
 * placeholder in first place. It selects the type whose code matches the bean's cert_type_code. It
 * then starts the city list load, so certificate types are always shown before cities. A result
 * that is not a list is treated as empty, leaving only the placeholder.
 */
package unnamed;

import android.text.TextUtils;

import com.sc.SGPhone.AYActivicy.ConsApplyEditActivity;
import com.sc.SGPhone.RequestNew.AyNetTask;
import com.sc.SGPhone.RequestNew.ConsApplyBean;
import com.sc.SGPhone.powercut.info.CutCodeInfo;

import java.util.ArrayList;
import java.util.List;
import com.sc.SGPhone.RequestNew.AyBaseRequest;

// 完善申请信息：证件类型加载完成，选中已有的证件类型，再加载城市
public class CertListCallback implements AyBaseRequest.OnRequestListener {
	final ConsApplyEditActivity activity;
	private final ConsApplyBean consBean;

	public CertListCallback(ConsApplyEditActivity activity, ConsApplyBean consBean) {
		this.activity = activity;
		this.consBean = consBean;
	}

	@Override
	public void onRequesting(Integer... values) {
	}

	@Override
	public void onRespone(Object result, AyNetTask.ResponseInfo responseInfo) {
		List list = result instanceof List ? (List) result : new ArrayList();
		ConsApplyEditActivity.setCertTypeList(activity, list);
		ConsApplyEditActivity.getCertTypeAdapter(activity).clear();
		ConsApplyEditActivity.getCertTypeAdapter(activity).add("请选择");
		int selection = 0;
		for (int i = 0; i < list.size(); i++) {
			CutCodeInfo code = (CutCodeInfo) list.get(i);
			ConsApplyEditActivity.getCertTypeAdapter(activity).add(code.getProp_list_name());
			// The index shifts by one for the placeholder: a match at list position 2 selects
			// spinner item 3. With no match item 0 stays, and with repeated codes the last match
			// wins.
			if (TextUtils.equals(code.getProp_type_list(), consBean.cert_type_code))
				selection = i + 1;
		}
		ConsApplyEditActivity.getCertTypeAdapter(activity).notifyDataSetChanged();
		ConsApplyEditActivity.getCertTypeSpinner(activity).setSelection(selection);
		ConsApplyEditActivity.loadCityList(activity, consBean);
	}
}
