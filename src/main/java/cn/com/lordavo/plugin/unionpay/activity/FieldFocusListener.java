/*
 * Opens the secure keyboard for a password or CVN2 field as soon as it gains focus; losing focus
 * does nothing.
 */
package cn.com.lordavo.plugin.unionpay.activity;

import android.view.View;

/**
 * 密码、CVN2 输入框获得焦点时弹出安全键盘.
 */
final class FieldFocusListener implements View.OnFocusChangeListener {
	final VerifyBankCardActivity activity;

	FieldFocusListener(VerifyBankCardActivity verifyBankCardActivity, byte unused) {
		activity = verifyBankCardActivity;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.showKeyboardFor(v);
		}
	}
}
