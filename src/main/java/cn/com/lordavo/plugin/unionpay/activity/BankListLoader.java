/*
 * On its own thread, waits 300 ms and then sends an empty message with a fixed code to a handler;
 * subclasses choose the handler and the code.
 */
package cn.com.lordavo.plugin.unionpay.activity;

import android.os.Handler;

/**
 * 界面显示后稍等片刻收起软键盘.
 */
class BankListLoader implements Runnable {
	final Handler handler;
	final int what;

	BankListLoader(PayBankCardActivity payBankCardActivity) {
		// PayBankCardHandler treats code 2 as "hide the keyboard".
		this(payBankCardActivity.handler, 2);
	}

	BankListLoader(Handler handler, int what) {
		this.handler = handler;
		this.what = what;
	}

	@Override
	public final void run() {
		try {
			Thread.sleep(300L);
		} catch (InterruptedException e) {
			// An interrupt during the wait means the message is never sent.
			return;
		}
		handler.sendEmptyMessage(what);
	}
}
