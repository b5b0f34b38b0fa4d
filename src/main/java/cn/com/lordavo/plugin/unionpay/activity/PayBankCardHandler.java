/*
 * Main-thread handler for the bank card screen. Code 1 carries a saved card picked from the popup
 * list: its token, card-type name and user id fill the card number field, the card object is
 * stored as the field's tag, and the popup closes. Code 2 hides the keyboard.
 */
package cn.com.lordavo.plugin.unionpay.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

import cn.com.lordavo.plugin.unionpay.entity.SessionInfo;
import cn.com.lordavo.plugin.unionpay.utils.StringUtils;

/**
 * 银行卡界面消息：1 从弹出列表选中已保存的卡；2 收起软键盘.
 */
final class PayBankCardHandler extends Handler {
	final PayBankCardActivity activity;

	PayBankCardHandler(PayBankCardActivity payBankCardActivity) {
		super(Looper.getMainLooper());
		activity = payBankCardActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1) {
			SessionInfo card = (SessionInfo) msg.obj;
			// The field text takes the form token, a space, the type name, and then the user id in
			// parentheses, matching the rows of CardListAdapter.
			activity.cardNumberInput.setText(new StringBuilder(card.getToken() + " ")
					.append(StringUtils.cardTypeName(card.getDeviceId()))
					.append(" (" + card.getUserId()).append(")").toString());
			// The tag holds the chosen card object, so later code can use it without parsing the
			// displayed text back.
			activity.cardNumberInput.setTag(card);
			if (activity.popupWindow != null) {
				activity.popupWindow.dismiss();
			}
		} else if (msg.what == 2) {
			// Uses the activity's cached input manager when one is present, and otherwise fetches
			// the system service.
			InputMethodManager imm = activity.inputMethodManager != null ? activity.inputMethodManager
					: (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(activity.cardNumberInput.getWindowToken(), 0);
		}
	}
}
