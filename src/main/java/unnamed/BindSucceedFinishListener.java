/*
 * After a successful bind, closes the add-account screen, first setting result code 1001 so the
 * screen that started it for a result receives it.
 */
package unnamed;

import android.view.View;

class BindSucceedFinishListener implements View.OnClickListener {
    final BindSubmitCallback callback;

    BindSucceedFinishListener(BindSubmitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.listener.activity.setResult(1001);
        callback.listener.activity.finish();
    }
}
