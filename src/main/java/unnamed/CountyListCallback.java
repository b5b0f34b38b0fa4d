/*
 * Receives the county list for the application edit form and stores it on the activity. It then
 * fills the county spinner and passes along the county code held in the application bean so that
 * county can be preselected.
 */
package unnamed;

import com.sc.SGPhone.AYActivicy.ConsApplyEditActivity;
import com.sc.SGPhone.RequestNew.AyNetTask;
import com.sc.SGPhone.RequestNew.ConsApplyBean;

import java.util.ArrayList;
import java.util.List;
import com.sc.SGPhone.RequestNew.AyBaseRequest;

// 完善申请信息：区县列表加载完成，选中户号所在区县
public class CountyListCallback implements AyBaseRequest.OnRequestListener {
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
		// A result that is not a List becomes an empty list, so the spinner is still filled again
		// and does not keep old entries.
		List list = result instanceof List ? (List) result : new ArrayList();
		ConsApplyEditActivity.setCountyList(activity, list);
		// When there is no bean, null is passed as the code to preselect.
		ConsCityListCallback.show(ConsApplyEditActivity.getCountyAdapter(activity), ConsApplyEditActivity.getCountySpinner(activity),
				list, consBean != null ? consBean.getCountyCode() : null);
	}
}
