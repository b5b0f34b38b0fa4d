/*
 * Click handler for the change-password screen. The return button closes the screen, and any other
 * view checks the inputs and submits them through UserApi. The outcome is handled by
 * PasswordModifyCallback.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.sc.SGPhone.AYActivicy.ConsUpdatePasswordActivity;
import com.sc.SGPhone.AYActivicy.R;

/** 修改密码界面：返回，或校验输入后提交新密码 */
public class PasswordClickListener implements View.OnClickListener {
	final ConsUpdatePasswordActivity activity;

	public PasswordClickListener(ConsUpdatePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The keyboard is hidden before either branch, so it never stays open over a closing
		// screen or a toast.
		ConsUpdatePasswordActivity.hideSoftInputFor(activity);
		// Only btn_cons_return is checked. Every other id is treated as a submit.
		if (v.getId() == R.id.btn_cons_return) {
			activity.finish();
			return;
		}
		String oldPassword = ConsUpdatePasswordActivity.getOldPasswordEdit(activity).getText().toString();
		String newPassword1 = ConsUpdatePasswordActivity.getNewPassword1Edit(activity).getText().toString();
		String newPassword2 = ConsUpdatePasswordActivity.getNewPassword2Edit(activity).getText().toString();
		String message = null;
		// Checks run in order and only the first failure is shown. For example, an empty old
		// password reports that first even if the new passwords differ. A filled first new
		// password with an empty second one fails the equality check.
		if (TextUtils.isEmpty(oldPassword)) {
			message = "请输入原密码！";
		} else if (TextUtils.isEmpty(newPassword1)) {
			message = "请输入新密码！";
		} else if (!newPassword1.equals(newPassword2)) {
			message = "两次输入的新密码不一致！";
		}
		if (message != null) {
			Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			return;
		}
		// The first new password is sent, since at this point it equals the second.
		new UserApi(activity).modifyPassword(oldPassword, newPassword1, new PasswordModifyCallback(activity));
	}
}
