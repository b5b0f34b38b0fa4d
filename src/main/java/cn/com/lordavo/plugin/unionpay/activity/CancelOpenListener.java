/*
 * Dialog button listener that sets the activity's foreground flag to true and closes the dialog
 * without leaving the current screen.
 */
package cn.com.lordavo.plugin.unionpay.activity;

import android.content.DialogInterface;

/**
 * “放弃开通”：关闭对话框，留在当前界面.
 */
final class CancelOpenListener implements DialogInterface.OnClickListener {
	final BaseActivity activity;

	CancelOpenListener(BaseActivity baseActivity) {
		activity = baseActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.isForeground = true;
		dialog.dismiss();
	}
}
