/*
 * Shows a dialog keypad of shuffled digits for entering a PIN, and writes one asterisk per entered
 * character into the target field. On confirm, the digits and the card number go to
 * CryptoUtil.rsaEncrypt. results receives the cipher text and the digit count, and for kind 258
 * the cipher text is also stored as the order's PIN. An instance opens at most one keypad dialog
 * at a time.
 */
package cn.com.lordavo.plugin.unionpay.keyboard;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.com.lordavo.plugin.unionpay.system.Configure;
import cn.com.lordavo.plugin.unionpay.system.CryptoUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 安全密码键盘：数字随机排列，输入框只显示 *，确定时用全网公钥加密（PIN 块与卡号异或）。
 * results[0] 为密文，results[1] 为位数；银行卡密码（258）同时写入订单.
 */
public final class PasswordKeyboard {
	private static final int KIND_BANK_PWD = 258;

	private final Activity activity;
	private Dialog dialog;

	public PasswordKeyboard(Activity activity, KeyboardListener listener) {
		this.activity = activity;
	}

	public void show(final EditText target, final int maxLen, final int kind, final String[] results, final String cardNo) {
		// A second show call while the dialog is open is ignored, so the first input buffer is
		// kept.
		if (dialog != null && dialog.isShowing()) {
			return;
		}
		// The plain digits exist only in this builder, which is local to one show call; the field
		// only ever shows masks.
		final StringBuilder input = new StringBuilder();
		target.setText("");
		List<String> digits = new ArrayList<String>();
		for (int i = 0; i <= 9; i++) {
			digits.add(String.valueOf(i));
		}
		// The shuffle changes the digit layout on every show, so a key's position does not reveal
		// its digit.
		Collections.shuffle(digits);
		// Inserting delete at index 9 and appending confirm gives 12 keys: nine shuffled digits,
		// then delete, the tenth digit and confirm as the last row of three.
		digits.add(9, "删除");
		digits.add("确定");

		LinearLayout pad = new LinearLayout(activity);
		pad.setOrientation(LinearLayout.VERTICAL);
		LinearLayout row = null;
		for (int i = 0; i < digits.size(); i++) {
			// A new row starts whenever i is a multiple of three, so row is never null when a
			// button is added to it.
			if (i % 3 == 0) {
				row = new LinearLayout(activity);
				pad.addView(row);
			}
			final String key = digits.get(i);
			Button b = new Button(activity);
			b.setText(key);
			b.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if ("删除".equals(key)) {
						if (input.length() > 0) {
							input.deleteCharAt(input.length() - 1);
						}
					} else if ("确定".equals(key)) {
						String pin = input.toString();
						results[0] = CryptoUtil.rsaEncrypt(pin, cardNo);
						// results needs at least two slots; slot 1 holds the length, for example
						// "6" for a six-digit PIN.
						results[1] = String.valueOf(pin.length());
						if (kind == KIND_BANK_PWD && Configure.orderInfoEntity != null) {
							Configure.orderInfoEntity.setPin(results[0]);
						}
						dialog.dismiss();
						return;
					} else if (input.length() < maxLen) {
						input.append(key);
					}
					// The pattern "." turns every character into one asterisk, so "123" shows as
					// "***".
					target.setText(input.toString().replaceAll(".", "*"));
				}
			});
			row.addView(b, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		}
		dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(pad);
		dialog.show();
	}
}
