/*
 * Button handler for the registration agreement screen. The confirm button sets result code 22
 * before finishing. Any other button only finishes, without setting a result here.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.sc.SGPhone.AYActivicy.ConsLogoRegisteredActivity;
import com.sc.SGPhone.AYActivicy.R;

/** 注册协议：同意后进入注册（结果 22），拒绝或返回则关闭 */
public class RegisteredClickListener implements View.OnClickListener {
    final ConsLogoRegisteredActivity activity;

    public RegisteredClickListener(ConsLogoRegisteredActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_cons_kaitong_btnok) {
            activity.setResult(22, new Intent());
        }
        activity.finish();
    }
}
