/*
 * Closes the pay activity from the user-info error dialog's button, without setting a result code.
 */
package unnamed;

import android.content.DialogInterface;

class PayUserInfoClickListener implements DialogInterface.OnClickListener {
    final PayUserInfoCallback callback;

    PayUserInfoClickListener(PayUserInfoCallback aCallback) {
        callback = aCallback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        callback.activity.finish();
    }
}
