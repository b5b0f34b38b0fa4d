/*
 * Dialog button listener that closes the dialog and then finishes the verification activity, which
 * returns the user to the screen that started it.
 */
package cn.com.lordavo.plugin.unionpay.activity;

import android.content.DialogInterface;

/**
 * 卡不能用于本次支付（如余额不足）：确定后回到银行卡界面另选一张卡.
 */
final class ErrorConfirmListener implements DialogInterface.OnClickListener {
	final VerifyBankCardActivity activity;

	ErrorConfirmListener(VerifyBankCardActivity verifyBankCardActivity) {
		activity = verifyBankCardActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The dialog is dismissed before finish so its window is not left attached to a destroyed
		// activity.
		dialog.dismiss();
		activity.finish();
	}
}
