/*
 * Dialog button handler that ends the BaseActivity with the result string "9000", whichever button
 * it is attached to.
 */
package cn.com.lordavo.plugin.unionpay.activity;

import android.content.DialogInterface;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
	final BaseActivity activity;
	
    ExitConfirmListener(BaseActivity baseActivity)
    {
        super();
        activity = baseActivity;
    }	

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finishWithResult("9000");
	}
}
