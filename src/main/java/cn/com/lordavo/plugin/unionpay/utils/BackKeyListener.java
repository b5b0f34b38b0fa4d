/*
 * Key listener for the alert dialog in DialogWebChromeClient.onJsAlert. It returns true for every
 * key, so Back is swallowed and the dialog closes only through its button.
 */
package cn.com.lordavo.plugin.unionpay.utils;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener {
    final DialogWebChromeClient outer;
    
    BackKeyListener(DialogWebChromeClient dialogWebChromeClient) {
        this.outer = dialogWebChromeClient;
    }
    
    @Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		new StringBuilder("keyCode==").append(keyCode).append("event=").append(event);
		return true;
	}
}
