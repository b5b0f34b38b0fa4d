/*
 * Delayed sender aimed at the verification screen's handler with code 104, which hides its
 * keyboard.
 */
package cn.com.lordavo.plugin.unionpay.activity;

/**
 * 界面显示后稍等片刻收起软键盘（消息 104）.
 */
final class CardInfoRunnable extends BankListLoader {
	CardInfoRunnable(VerifyBankCardActivity verifyBankCardActivity) {
		super(verifyBankCardActivity.handler, 104);
	}
}
