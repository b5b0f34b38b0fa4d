/*
 * Finishes the activity with result code 24 and an empty Intent; the caller tells this apart from
 * 23, which skips binding.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.sc.SGPhone.AYActivicy.ConsLogoKaiTongActivity;

/** 注册成功，转到绑定用户（结果 24） */
public class BindConfirmListener implements View.OnClickListener {
    final ConsLogoKaiTongActivity activity;

    public BindConfirmListener(ConsLogoKaiTongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(24, new Intent());
        activity.finish();
    }
}
