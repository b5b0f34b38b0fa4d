/*
 * Opens MyConsBindActivity for a result under MainActivity.loginRequestCode, so MainActivity
 * receives the outcome of the bind screen under that code.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.sc.SGPhone.AYActivicy.MainActivity;
import com.sc.SGPhone.AYActivicy.MyConsBindActivity;

/** 首页右上角：用户绑定，返回后刷新首页 */
public class TopRightListener implements View.OnClickListener {
	final MainActivity activity;

	public TopRightListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MyConsBindActivity.class);
		activity.startActivityForResult(intent, MainActivity.loginRequestCode);
	}
}
