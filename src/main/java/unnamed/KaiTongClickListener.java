/*
 * Handles the registration screen's buttons. Return closes the screen. The check-code button
 * requests an SMS code for the phone number at most once a minute. Any other button validates the
 * form into a ConsLogoZhuChe and submits it. Each branch sets at most one error message, shown as
 * a single toast at the end.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.sc.SGPhone.AYActivicy.ConsLogoKaiTongActivity;
import com.sc.SGPhone.AYActivicy.R;
import com.sc.SGPhone.AYModel.ConsLogoZhuChe;

/** 用户注册：获取验证码（60秒一次）、校验输入后提交注册 */
public class KaiTongClickListener implements View.OnClickListener {
    final ConsLogoKaiTongActivity activity;

    public KaiTongClickListener(ConsLogoKaiTongActivity activity) {
        this.activity = activity;
    }

    private static String text(android.widget.EditText edit) {
        return edit.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_cons_return) {
            activity.finish();
            return;
        }
        String phone = text(ConsLogoKaiTongActivity.getPhoneInput(activity));
        String message = null;
        if (v.getId() == R.id.btn_cons_kaitong_checkcode) {
            long now = System.currentTimeMillis();
            // The phone number must be 1 followed by ten digits. With the last request at 100000
            // ms and now at 130000 ms, the gap of 30000 is under 60000, so the request is refused.
            if (!phone.matches("1\\d{10}")) {
                message = "请输入正确的手机号码！";
            } else if (now - ConsLogoKaiTongActivity.getLastTime(activity) < 60000) {
                message = "请60秒后再获取验证码！";
            } else {
                // The time is recorded before the request is sent, so a failed request still
                // starts the 60-second wait.
                ConsLogoKaiTongActivity.setLastTime(activity, now);
                ConsLogoKaiTongActivity.getModel(activity).RequestCheckcode(phone, new CheckcodeCallback(activity));
            }
        } else {
            ConsLogoZhuChe zhuChe = new ConsLogoZhuChe();
            zhuChe.certno = text(ConsLogoKaiTongActivity.getCertNoInput(activity));
            zhuChe.phone = phone;
            // Unlike the other fields, the password is not trimmed, so spaces count and must match
            // the confirmation exactly.
            zhuChe.password = ConsLogoKaiTongActivity.getPasswordInput(activity).getText().toString();
            zhuChe.checkcode = text(ConsLogoKaiTongActivity.getKeyInput(activity));
            zhuChe.recommendtel = text(ConsLogoKaiTongActivity.getRecommendTelInput(activity));
            // Checks run in form order and stop at the first failure; the recommender number is
            // optional and never checked.
            if (zhuChe.certno.length() == 0) {
                message = "请输入证件号码！";
            } else if (!phone.matches("1\\d{10}")) {
                message = "请输入正确的手机号码！";
            } else if (zhuChe.password.length() == 0) {
                message = "请输入密码！";
            } else if (!zhuChe.password.equals(ConsLogoKaiTongActivity.getPasswordConfirmInput(activity).getText().toString())) {
                message = "两次输入的密码不一致！";
            } else if (zhuChe.checkcode.length() == 0) {
                message = "请输入验证码！";
            } else {
                ConsLogoKaiTongActivity.getModel(activity).RequestZhuChe(zhuChe, new ZhuCheCallback(activity, zhuChe));
            }
        }
        if (message != null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }
}
