/*
 * Button handler that only cancels its own dialog; DialogUtil uses it for the resource-ID message
 * dialog.
 */
package cn.com.lordavo.plugin.unionpay.utils;

import android.content.DialogInterface;

final class DialogCancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
