/*
 * Neutral-button handler for the JavaScript prompt dialog; cancelling the JsPromptResult makes the
 * page's prompt() call return null.
 */
package cn.com.lordavo.plugin.unionpay.utils;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

final class PromptCancelListener implements DialogInterface.OnClickListener {
    final DialogWebChromeClient outer;
    private final JsPromptResult result;

    PromptCancelListener(DialogWebChromeClient dialogWebChromeClient, JsPromptResult result) {
        this.outer = dialogWebChromeClient;
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        result.cancel();
    }
}
