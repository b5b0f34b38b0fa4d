/*
 * Handles the account-info response for ConsApplyEditActivity. A ConsApplyBean with a non-empty
 * cons_no is stored and used to fill the form. Otherwise the progress dialog is dismissed and a
 * failure dialog is shown.
 */
package unnamed;

import android.text.TextUtils;

import com.sc.SGPhone.AYActivicy.ConsApplyEditActivity;
import com.sc.SGPhone.RequestNew.AyNetTask;
import com.sc.SGPhone.RequestNew.ConsApplyBean;
import com.sc.SGPhone.RequestNew.AyBaseRequest;

// 完善申请信息：户号信息加载完成后填表
public class ConsInfoCallback implements AyBaseRequest.OnRequestListener {
	final ConsApplyEditActivity activity;

	public ConsInfoCallback(ConsApplyEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRequesting(Integer... values) {
	}

	@Override
	public void onRespone(Object result, AyNetTask.ResponseInfo responseInfo) {
		// Null results, other types and beans without a cons_no all take the failure branch.
		if (result instanceof ConsApplyBean && !TextUtils.isEmpty(((ConsApplyBean) result).cons_no)) {
			ConsApplyEditActivity.setConsApplyBean(activity, (ConsApplyBean) result);
			ConsApplyEditActivity.fillFields(activity, (ConsApplyBean) result);
		} else {
			ProgressHelper.dismiss();
			DialogHelper.showMessage(activity, "获取用户信息失败！", null);
		}
	}
}
