/*
 * After a generic system error, resubmits the bind through MyConsBindAddActivity.submitBind. It
 * uses the activity of the SubmitBindClickListener behind its BindSubmitCallback.
 */
package unnamed;

import android.view.View;

import com.sc.SGPhone.AYActivicy.MyConsBindAddActivity;

class ErrorRetryListener implements View.OnClickListener {
    final BindSubmitCallback callback;

    ErrorRetryListener(BindSubmitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        MyConsBindAddActivity.submitBind(callback.listener.activity);
    }
}
