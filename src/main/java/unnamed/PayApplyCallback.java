/*
 * Handles the reply to an online-purchase application for a user. On result succeed it opens
 * MyApplyPayActivity for that user number, started for a result with ReadCarActivity's request
 * code. Any other result shows its info text, while progress updates and a null result are
 * ignored.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.sc.SGPhone.AYActivicy.MyApplyPayActivity;
import com.sc.SGPhone.Bean.AyResultBean;
import com.sc.SGPhone.Old.Bean.ReadUserInfo;
import com.sc.SGPhone.Old.ReadCarActivity;

class PayApplyCallback implements ApiRequester.ResultCallback<AyResultBean> {

	final ReadCardPurchaseView.UserQueryListener parent;

	private final ReadUserInfo userInfo;

	PayApplyCallback(ReadCardPurchaseView.UserQueryListener parent, ReadUserInfo userInfo) {
		this.parent = parent;
		this.userInfo = userInfo;
	}

	@Override
	public void onProgress(Integer... params) {
	}

	@Override
	public void onSuccess(AyResultBean result, RequestTask2.TaskResult taskResult) {
		if (result != null) {
			if (TextUtils.equals(result.result, "succeed")) {
				final Intent intent = new Intent(parent.host.context, MyApplyPayActivity.class);
				intent.putExtra(MyApplyPayActivity.CONS_NO_KEY, userInfo.CONS_NO);
				((Activity) parent.host.context).startActivityForResult(intent, ReadCarActivity.requestCode);
			} else
				DialogHelper.showSingleButtonDialog(parent.host.context, result.info, null);
		}
	}
}
