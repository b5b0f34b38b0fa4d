/*
 * Handles the reply to an online purchase application from either application screen. It dismisses
 * the progress dialog and shows one of three messages: a network error, the server's failure info,
 * or a success message. Only the success dialog gets this object as its click listener, so
 * confirming it closes the screen with the OK result.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.sc.SGPhone.AYActivicy.ConsApplyEditActivity;
import com.sc.SGPhone.AYActivicy.ConsApplyMainActivity;
import com.sc.SGPhone.Bean.AyResultBean;
import com.sc.SGPhone.RequestNew.AyNetTask;
import com.sc.SGPhone.RequestNew.AyBaseRequest;

// 网上购电申请（旧版）：提交结果，受理后确定即关闭申请页
public class SubmitCallback implements AyBaseRequest.OnRequestListener, View.OnClickListener {
	final Activity activity;

	public SubmitCallback(ConsApplyMainActivity activity) {
		this.activity = activity;
	}

	public SubmitCallback(ConsApplyEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRequesting(Integer... values) {
	}

	@Override
	public void onRespone(Object result, AyNetTask.ResponseInfo responseInfo) {
		ProgressHelper.dismiss();
		AyResultBean bean = result instanceof AyResultBean ? (AyResultBean) result : null;
		if (bean == null) {
			DialogHelper.showMessage(activity, "申请失败！请检查网络", null);
		} else if (!AyResultBean.RESULT_SUCCEED.equals(bean.result)) {
			DialogHelper.showMessage(activity, TextUtils.isEmpty(bean.info) ? "申请失败！" : bean.info, null);
		} else {
			DialogHelper.showMessage(activity, "申请提交成功！" + (bean.info == null ? "" : bean.info), this);
		}
	}

	@Override
	public void onClick(View v) {
		// The main screen uses its own finishing routine; the edit screen sets resultOkCode itself
		// and then finishes.
		if (activity instanceof ConsApplyMainActivity) {
			ConsApplyMainActivity.finishWithResult((ConsApplyMainActivity) activity);
		} else {
			activity.setResult(ConsApplyMainActivity.resultOkCode);
			activity.finish();
		}
	}
}
