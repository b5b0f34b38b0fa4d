/*
 * Confirm button of the login-required dialog; it opens LoginActivity from MainActivity whichever
 * button index is passed.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.sc.SGPhone.AYActivicy.LoginActivity;
import com.sc.SGPhone.AYActivicy.MainActivity;

/** “访问该功能需要登录”确定：进入登录 */
public class LoginConfirmListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	public LoginConfirmListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(activity, LoginActivity.class));
	}
}
