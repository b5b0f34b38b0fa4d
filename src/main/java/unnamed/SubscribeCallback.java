/*
 * Handles the reply to the subscription settings request. It lets SubscribeParser copy the five
 * settings into AyUser, then persists the user and redraws the switches. A failure that carries a
 * message becomes a short toast.
 */
package unnamed;

import android.widget.Toast;

import com.sc.SGPhone.AYActivicy.ConsConfigActivity;

/** 订阅设置读取完成：写入用户信息并刷新开关 */
public class SubscribeCallback implements SubscribeTaskCallBacks {
	final ConsConfigActivity activity;

	public SubscribeCallback(ConsConfigActivity activity, Object unused) {
		this.activity = activity;
	}

	@Override
	public void onResult(String result) {
		// Runs before parsing, so the progress indicator closes on every outcome.
		ProgressHelper.dismiss();
		SubscribeParser parser = new SubscribeParser();
		if (parser.parse(result)) {
			ConsConfigActivity.getLogoModel(activity).SaveAyUserToDB();
			ConsConfigActivity.refreshSwitchesFor(activity);
		} else if (parser.errorMessage != null && parser.errorMessage.length() > 0) {
			Toast.makeText(activity, parser.errorMessage, Toast.LENGTH_SHORT).show();
		}
	}
}
