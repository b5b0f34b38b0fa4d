/*
 * Handles clicks on the old login screen. Register opens a screen for a result and forgot-password
 * opens another. OK checks the inputs, stores the credentials in AyUser and sends the login
 * request with the verification code. Every other button just finishes the activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.sc.SGPhone.AYActivicy.ConsLogoActivity;
import com.sc.SGPhone.AYActivicy.ConsLogoGoPasswordActivity;
import com.sc.SGPhone.AYActivicy.ConsLogoRegisteredActivity;
import com.sc.SGPhone.AYActivicy.R;
import com.sc.SGPhone.AYModel.AyUser;

/** 旧版登录界面：注册、忘记密码、登录、体验、返回 */
public class ConsLogoClickListener implements View.OnClickListener {
    final ConsLogoActivity activity;

    public ConsLogoClickListener(ConsLogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_cons_logo_registered:
            activity.startActivityForResult(new Intent(activity, ConsLogoRegisteredActivity.class), 1003);
            break;
        case R.id.btn_cons_logo_notpassword:
            activity.startActivity(new Intent(activity, ConsLogoGoPasswordActivity.class));
            break;
        case R.id.btn_cons_logo_ok:
            // The phone number is trimmed but the password is not, so spaces in a password are
            // kept.
            String phone = ConsLogoActivity.getPhoneInput(activity).getText().toString().trim();
            String password = ConsLogoActivity.getPasswordInput(activity).getText().toString();
            // An empty phone is reported first; the password is checked only once a phone has been
            // entered.
            if (phone.length() == 0) {
                Toast.makeText(activity, "请输入手机号码！", Toast.LENGTH_SHORT).show();
            } else if (password.length() == 0) {
                Toast.makeText(activity, "请输入密码！", Toast.LENGTH_SHORT).show();
            } else {
                // The credentials are written into AyUser before the request is sent, and
                // LoginCallback receives the outcome.
                AyUser.setUSER_NO(phone);
                AyUser.setUSER_PASSWORD(password);
                ConsLogoActivity.getModel(activity).RequestDenglu(new LoginCallback(activity),
                        ConsLogoActivity.getVerifyInput(activity).getText().toString());
            }
            break;
        default: // 返回、体验：不登录离开
            activity.finish();
            break;
        }
    }
}
