/*
 * Click handler that opens the login screen from the main activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.sc.SGPhone.AYActivicy.LoginActivity;
import com.sc.SGPhone.AYActivicy.MainActivity;

/** 未登录：左上角用户图标进入登录 */
public class NotLoggedInListener implements View.OnClickListener {
	final MainActivity activity;

	public NotLoggedInListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The main activity stays on the back stack, so pressing back from login returns to it.
		activity.startActivity(new Intent(activity, LoginActivity.class));
	}
}
