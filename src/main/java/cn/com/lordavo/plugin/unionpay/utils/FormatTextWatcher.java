/*
 * Strips the spaces from the text, puts one back before every fourth digit, and writes the result
 * back with the cursor at the end.
 */
package cn.com.lordavo.plugin.unionpay.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 卡号输入时每 4 位加一个空格（只处理纯数字输入，已保存卡的显示文字不变）.
 */
final class FormatTextWatcher implements TextWatcher {
	private final EditText editText;

	FormatTextWatcher(EditText editText) {
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String text = s.toString();
		// An empty field also fails this match, because + needs at least one character, so
		// clearing the field causes no rewrite.
		if (!text.matches("[0-9 ]+")) {
			return;
		}
		String digits = text.replace(" ", "");
		StringBuilder formatted = new StringBuilder();
		for (int i = 0; i < digits.length(); i++) {
			// For example, "62220212" becomes "6222 0212": a space goes in before index 4, then
			// before index 8, and so on.
			if (i > 0 && i % 4 == 0) {
				formatted.append(' ');
			}
			formatted.append(digits.charAt(i));
		}
		// Writing only when the text changed ends the re-entry that setText causes.
		if (!formatted.toString().equals(text)) {
			editText.setText(formatted.toString());
			editText.setSelection(formatted.length());
		}
	}
}
