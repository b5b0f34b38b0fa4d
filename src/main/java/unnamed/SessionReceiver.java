/*
 * Broadcast receiver for ConsMainActivity. On any broadcast it refreshes the activity's content
 * view, then shows the current number from CurrentConsNo.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sc.SGPhone.AYActivicy.ConsMainActivity;

/** 登录状态变化：重读本地户号并显示 */
public class SessionReceiver extends BroadcastReceiver {
	final ConsMainActivity activity;

	public SessionReceiver(ConsMainActivity activity) {
		this.activity = activity;
	}

	public void onReceive(Context context, Intent intent) {
		ConsMainActivity.getContentView(activity).refresh();
		ConsMainActivity.getContentView(activity).showCons(CurrentConsNo.get());
	}
}
