/*
 * Runs when the confirm dialog is cancelled rather than closed by a button, and cancels the
 * JsResult so the page's confirm() returns false.
 */
package cn.com.lordavo.plugin.unionpay.utils;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class CancelListener implements DialogInterface.OnCancelListener {
    final DialogWebChromeClient outer;
    private final JsResult result;

    CancelListener(DialogWebChromeClient dialogWebChromeClient, JsResult result) {
        this.outer = dialogWebChromeClient;
        this.result = result;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        result.cancel();
    }
}
