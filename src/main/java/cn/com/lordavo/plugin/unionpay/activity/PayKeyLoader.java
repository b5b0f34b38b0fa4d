/*
 * Sends the same 300 ms delayed code-2 message as its parent, aimed at the bank card screen's
 * handler.
 */
package cn.com.lordavo.plugin.unionpay.activity;

/**
 * 界面显示后稍等片刻收起软键盘（同 BankListLoader）.
 */
final class PayKeyLoader extends BankListLoader {
	PayKeyLoader(PayBankCardActivity payBankCardActivity) {
		super(payBankCardActivity);
	}
}
