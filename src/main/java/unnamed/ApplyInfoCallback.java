/*
 * Handles the apply-info response for ConsApplyMainActivity. A ConsApplyBean with a non-empty
 * cons_no is stored on the activity and shown. Anything else, including null or a result of
 * another type, brings up a failure dialog.
 */
package unnamed;

import android.text.TextUtils;

import com.sc.SGPhone.AYActivicy.ConsApplyMainActivity;
import com.sc.SGPhone.RequestNew.AyNetTask;
import com.sc.SGPhone.RequestNew.ConsApplyBean;
import com.sc.SGPhone.RequestNew.AyBaseRequest;

// 网上购电申请（旧版）：申请信息加载完成
public class ApplyInfoCallback implements AyBaseRequest.OnRequestListener {
	final ConsApplyMainActivity activity;

	public ApplyInfoCallback(ConsApplyMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRequesting(Integer... values) {
	}

	@Override
	public void onRespone(Object result, AyNetTask.ResponseInfo responseInfo) {
		if (result instanceof ConsApplyBean && !TextUtils.isEmpty(((ConsApplyBean) result).cons_no)) {
			ConsApplyMainActivity.setApplyBean(activity, (ConsApplyBean) result);
			ConsApplyMainActivity.showApplyBeanFor(activity, (ConsApplyBean) result);
		} else {
			DialogHelper.showMessage(activity, "获取用户信息失败！", null);
		}
	}
}
