/*
 * Base home-button handler that starts MainActivity from the given activity; GoHomeClickListener
 * reuses it unchanged.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sc.SGPhone.AYActivicy.MainActivity;

// 首页按钮：回到主界面
public class HomeButtonClickListener implements View.OnClickListener {
	final Activity activity;

	public HomeButtonClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MainActivity.class);
		// CLEAR_TOP finishes the activities above an existing MainActivity in the task instead of
		// adding another copy on top.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}
}
