/*
 * Formats the expiry field as MM/YY. It keeps only the digits, caps them at four, and inserts a
 * slash after the first two.
 */
package cn.com.lordavo.plugin.unionpay.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 有效期输入框：按 MM/YY 格式自动加斜杠.
 */
final class PhoneNumberWatcher implements TextWatcher {
	final VerifyBankCardActivity activity;

	PhoneNumberWatcher(VerifyBankCardActivity verifyBankCardActivity) {
		activity = verifyBankCardActivity;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		String digits = s.toString().replaceAll("[^0-9]", "");
		if (digits.length() > 4) {
			digits = digits.substring(0, 4);
		}
		// For example, "1225" becomes "12/25", "122" becomes "12/2", and "12" stays without a
		// slash.
		String formatted = digits.length() > 2 ? digits.substring(0, 2) + "/" + digits.substring(2) : digits;
		// Writing back only when the text differs stops the afterTextChanged call that setText
		// triggers from repeating without end.
		if (!formatted.equals(s.toString())) {
			activity.verifyValidEdit.setText(formatted);
			activity.verifyValidEdit.setSelection(formatted.length());
		}
	}
}
