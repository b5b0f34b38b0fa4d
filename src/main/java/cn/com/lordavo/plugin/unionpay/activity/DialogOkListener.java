/*
 * Dialog button handler for LoadingActivity that dismisses the dialog and then finishes that
 * activity with the result string "9001".
 */
package cn.com.lordavo.plugin.unionpay.activity;

import android.content.DialogInterface;

final class DialogOkListener implements DialogInterface.OnClickListener {
	final LoadingActivity activity;

    DialogOkListener(LoadingActivity loadingActivity)
    {
        super();
        activity = loadingActivity;
    }

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finishWithResult("9001");		
	}
}
