/*
 * Finishes the activity held by the CheckCodeCallback that created it, after the account limit was
 * reported.
 */
package unnamed;

import android.view.View;

class CloseActivityListener implements View.OnClickListener {
    final CheckCodeCallback callback;

    CloseActivityListener(CheckCodeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.finish();
    }
}
