/*
 * Dialog button handler that ends the BaseActivity with the result string "9001" and ignores which
 * button fired. The dialog itself is not dismissed here.
 */
package cn.com.lordavo.plugin.unionpay.activity;

import android.content.DialogInterface;

final class NegativeErrorListener implements DialogInterface.OnClickListener {
	final BaseActivity activity;
	
    NegativeErrorListener(BaseActivity baseActivity)
    {
        super();
        activity = baseActivity;
    }

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finishWithResult("9001");
	}	
}
