/*
 * Handles the return and submit buttons of the forgotten-password screen. Return closes the
 * screen. Submit checks both inputs and asks UserApi to reset the password, and
 * PasswordModifyCallback handles the reply.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.sc.SGPhone.AYActivicy.ConsLogoGoPasswordActivity;
import com.sc.SGPhone.AYActivicy.R;

/** 忘记密码：证件号码和手机号码，服务器重置密码并短信下发 */
public class GoPasswordClickListener implements View.OnClickListener {
    final ConsLogoGoPasswordActivity activity;

    public GoPasswordClickListener(ConsLogoGoPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Runs before the button check, so the keyboard is hidden for both buttons.
        ConsLogoGoPasswordActivity.hideKeyboardOf(activity);
        if (v.getId() == R.id.btn_cons_return) {
            activity.finish();
            return;
        }
        // Both inputs are trimmed, so whitespace-only entries count as empty. The ID number is
        // checked first, so a click shows at most one toast.
        String certNo = ConsLogoGoPasswordActivity.getCertNoInput(activity).getText().toString().trim();
        String phone = ConsLogoGoPasswordActivity.getPhoneInput(activity).getText().toString().trim();
        if (certNo.length() == 0) {
            Toast.makeText(activity, "请输入证件号码！", Toast.LENGTH_SHORT).show();
        } else if (phone.length() == 0) {
            Toast.makeText(activity, "请输入手机号码！", Toast.LENGTH_SHORT).show();
        } else {
            new UserApi(activity).resetPassword(phone, certNo, new PasswordModifyCallback(activity));
        }
    }
}
