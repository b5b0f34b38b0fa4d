package unnamed;

import android.text.TextUtils;

import com.sc.SGPhone.AYActivicy.ConsApplyEditActivity;
import com.sc.SGPhone.RequestNew.AyBaseRequest$OnRequestListener;
import com.sc.SGPhone.RequestNew.AyNetTask;
import com.sc.SGPhone.RequestNew.ConsApplyBean;
import com.sc.SGPhone.powercut.info.CutAddrInfo;

import java.util.ArrayList;
import java.util.List;

// 完善申请信息：城市列表加载完成，选中户号所在城市（选中后加载区县）
public class ConsCityListCallback implements AyBaseRequest$OnRequestListener {
	final ConsApplyEditActivity activity;
	private final ConsApplyBean consBean;

	public ConsCityListCallback(ConsApplyEditActivity activity, ConsApplyBean consBean) {
		this.activity = activity;
		this.consBean = consBean;
	}

	@Override
	public void onRequesting(Integer... values) {
	}

	@Override
	public void onRespone(Object result, AyNetTask.ResponseInfo responseInfo) {
		List list = result instanceof List ? (List) result : new ArrayList();
		ConsApplyEditActivity.setCityList(activity, list);
		ConsApplyEditActivity.getCityAdapter(activity).clear();
		ConsApplyEditActivity.getCityAdapter(activity).add("请选择");
		int selection = 0;
		for (int i = 0; i < list.size(); i++) {
			CutAddrInfo city = (CutAddrInfo) list.get(i);
			ConsApplyEditActivity.getCityAdapter(activity).add(city.getDistrict_name());
			if (TextUtils.equals(city.getDistrict_no(), consBean.getCityCode()))
				selection = i + 1;
		}
		ConsApplyEditActivity.getCityAdapter(activity).notifyDataSetChanged();
		ConsApplyEditActivity.getCitySpinner(activity).setSelection(selection);
		ProgressHelper.dismiss();
	}
}
