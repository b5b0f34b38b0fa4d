/*
 * Runs two message codes on the main thread for the card verification screen. Code 103 clears the
 * password and CVN2 fields and resets the order's PIN to an empty string. Code 104 hides the soft
 * keyboard for the validity field. Any other code is ignored.
 */
package cn.com.lordavo.plugin.unionpay.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import cn.com.lordavo.plugin.unionpay.system.Configure;
import cn.com.lordavo.plugin.unionpay.system.ViewIds;
import cn.com.lordavo.plugin.unionpay.utils.ResourceLookup;

/**
 * 验证界面消息：103 支付失败后清空密码和 CVN2，需重新输入；104 收起软键盘.
 */
final class BankCardHandler extends Handler {
	final VerifyBankCardActivity activity;

	BankCardHandler(VerifyBankCardActivity verifyBankCardActivity) {
		// Binding to the main looper lets background threads post here while the view changes
		// still run on the UI thread.
		super(Looper.getMainLooper());
		activity = verifyBankCardActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 103) {
			((EditText) activity.findViewById(ResourceLookup.getIdResId(ViewIds.verifyBankPwdEdit, activity))).setText("");
			((EditText) activity.findViewById(ResourceLookup.getIdResId(ViewIds.verifyCvn2Edit, activity))).setText("");
			// The order may not be set yet; the null check skips only the PIN reset, and the two
			// fields are still cleared.
			if (Configure.orderInfoEntity != null) {
				Configure.orderInfoEntity.setPin("");
			}
		} else if (msg.what == 104) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(activity.verifyValidEdit.getWindowToken(), 0);
		}
	}
}
