package unnamed;

import android.text.TextUtils;

import com.sc.SGPhone.AYActivicy.ConsApplyEditActivity;
import com.sc.SGPhone.RequestNew.AyBaseRequest$OnRequestListener;
import com.sc.SGPhone.RequestNew.AyNetTask;
import com.sc.SGPhone.RequestNew.ConsApplyBean;
import com.sc.SGPhone.powercut.info.CutAddrInfo;

import java.util.ArrayList;
import java.util.List;

// 完善申请信息：区县列表加载完成，选中户号所在区县
public class CountyListCallback implements AyBaseRequest$OnRequestListener {
	final ConsApplyEditActivity activity;
	private final ConsApplyBean consBean;

	public CountyListCallback(ConsApplyEditActivity activity, ConsApplyBean consBean) {
		this.activity = activity;
		this.consBean = consBean;
	}

	@Override
	public void onRequesting(Integer... values) {
	}

	@Override
	public void onRespone(Object result, AyNetTask.ResponseInfo responseInfo) {
		List list = result instanceof List ? (List) result : new ArrayList();
		ConsApplyEditActivity.setCountyList(activity, list);
		ConsApplyEditActivity.getCountyAdapter(activity).clear();
		ConsApplyEditActivity.getCountyAdapter(activity).add("请选择");
		int selection = 0;
		for (int i = 0; i < list.size(); i++) {
			CutAddrInfo county = (CutAddrInfo) list.get(i);
			ConsApplyEditActivity.getCountyAdapter(activity).add(county.getDistrict_name());
			if (consBean != null && TextUtils.equals(county.getDistrict_no(), consBean.getCountyCode()))
				selection = i + 1;
		}
		ConsApplyEditActivity.getCountyAdapter(activity).notifyDataSetChanged();
		ConsApplyEditActivity.getCountySpinner(activity).setSelection(selection);
		ProgressHelper.dismiss();
	}
}
