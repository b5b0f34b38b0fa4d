/*
 * Listener for the ID type choice dialog. It stores the tapped index on the activity, applies that
 * index through setIdKind, and then closes the dialog.
 */
package cn.com.lordavo.plugin.unionpay.activity;

import android.content.DialogInterface;

/**
 * 选择证件类型.
 */
final class CardTypeSelectListener implements DialogInterface.OnClickListener {
	final VerifyBankCardActivity activity;

	CardTypeSelectListener(VerifyBankCardActivity verifyBankCardActivity) {
		activity = verifyBankCardActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.selectedIdKindIndex = which;
		activity.setIdKind(which);
		dialog.dismiss();
	}
}
