/*
 * Validates the add-account form of MyConsBindAddActivity. If every check passes, it sends the
 * bind through the activity's consService with a BindSubmitCallback that reports the outcome. Each
 * failed check shows one dialog and stops, so only the first problem found is reported. The
 * expected verification code is read from the text view that CheckCodeCallback fills.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.sc.SGPhone.AYActivicy.MyConsBindAddActivity;

public class SubmitBindClickListener implements View.OnClickListener {
    final MyConsBindAddActivity activity;

    public SubmitBindClickListener(MyConsBindAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String consNo = MyConsBindAddActivity.getConsNoEdit(activity).getText().toString();
        String name = MyConsBindAddActivity.getConsNameEdit(activity).getText().toString();
        String phone = MyConsBindAddActivity.getPhoneEdit(activity).getText().toString();
        String certNo = MyConsBindAddActivity.getCertNoEdit(activity).getText().toString();
        String pass = MyConsBindAddActivity.getPwdEdit(activity).getText().toString();
        String input_checkcode = MyConsBindAddActivity.getCheckCodeEdit(activity).getText().toString();
        String checkcode = MyConsBindAddActivity.getCheckCodeText(activity).getText().toString();

        Drawable drawable = MyConsBindAddActivity.getCertView(activity).getBackground();
        Bitmap imgCert = null;
        try {
            imgCert = ((BitmapDrawable)drawable).getBitmap();
        } catch (Exception e) {
            // no bitmap image set as background; submit without it
        }
        // The checks run in a fixed order: number length, verification code, at least one identity
        // field, then name length and phone format.
        if (consNo.length() != 10) {
            AlertUtils.showSingleButtonDialog(activity, "用电户号不正确", null);
        } else {
            // An empty input is rejected even when the displayed code is also empty, so two blanks
            // cannot pass the comparison.
            if (TextUtils.isEmpty(input_checkcode) || !TextUtils.equals(checkcode, input_checkcode)) {
                AlertUtils.showSingleButtonDialog(activity, "验证码不正确", null);
            } else {
                // Example: a form with only a phone number passes this check and moves on to the
                // phone validation below.
                if (TextUtils.isEmpty(name) && TextUtils.isEmpty(phone) && TextUtils.isEmpty(certNo)
                    && TextUtils.isEmpty(pass)) {
                    AlertUtils.showSingleButtonDialog(activity, "电力用户名称、预留手机号、预留证件号和查询密码，至少填写一项", null);
                } else {
                    // Name and phone are checked only when they are filled in. The certificate
                    // number and password get no further checks.
                    if (!TextUtils.isEmpty(name) && name.length() < 2) {
                        AlertUtils.showSingleButtonDialog(activity, "电力用户名称不能少于2个字", null);
                    } else if (!TextUtils.isEmpty(phone) && !PhoneValidator.isValid(phone)) {
                        AlertUtils.showSingleButtonDialog(activity, "预留电话不正确", null);
                    } else {
                        // The displayed code is sent, not the typed one; at this point the two are
                        // equal.
                        MyConsBindAddActivity.getConsService(activity).bind(consNo, name, phone, certNo, pass,
                            checkcode, imgCert, new BindSubmitCallback(this));
                    }
                }
            }
        }
    }
}
