/*
 * Neutral-button handler for the JavaScript confirm dialog; cancelling the stored JsResult makes
 * the page's confirm() call return false.
 */
package cn.com.lordavo.plugin.unionpay.utils;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class CancelClickListener implements DialogInterface.OnClickListener {
    final DialogWebChromeClient outer;
    private final JsResult result;

    CancelClickListener(DialogWebChromeClient dialogWebChromeClient, JsResult result) {
        this.outer = dialogWebChromeClient;
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        result.cancel();
    }
}
