/*
 * Finishes the activity with result code 23 and an empty Intent, which the launching activity
 * reads in onActivityResult.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.sc.SGPhone.AYActivicy.ConsLogoKaiTongActivity;

/** 注册成功，暂不绑定（结果 23） */
public class BindCancelListener implements View.OnClickListener {
    final ConsLogoKaiTongActivity activity;

    public BindCancelListener(ConsLogoKaiTongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(23, new Intent());
        activity.finish();
    }
}
