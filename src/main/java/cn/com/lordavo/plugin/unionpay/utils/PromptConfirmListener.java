/*
 * OK handler for the JavaScript prompt dialog, holding the result and the input field created in
 * onJsPrompt.
 */
package cn.com.lordavo.plugin.unionpay.utils;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

final class PromptConfirmListener implements DialogInterface.OnClickListener {
    final DialogWebChromeClient outer;
    private final JsPromptResult result;
    private final EditText editText;

    PromptConfirmListener(DialogWebChromeClient dialogWebChromeClient, JsPromptResult result, EditText editText) {
        this.outer = dialogWebChromeClient;
        this.result = result;
        this.editText = editText;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The text is read at click time, so any edits the user made since the dialog opened
        // become prompt()'s return value.
        String value = editText.getText().toString();
        result.confirm(value);
    }
}
