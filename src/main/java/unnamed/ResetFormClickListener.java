/*
 * On tap, shows a progress dialog and then calls MyConsBindAddActivity.submitBind, so the bind is
 * sent with the progress indicator already visible.
 */
package unnamed;

import android.view.View;

import com.sc.SGPhone.AYActivicy.MyConsBindAddActivity;

public class ResetFormClickListener implements View.OnClickListener {
    final MyConsBindAddActivity activity;

    public ResetFormClickListener(MyConsBindAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoadingDialogs.showProgress(activity);
        MyConsBindAddActivity.submitBind(activity);
    }
}
