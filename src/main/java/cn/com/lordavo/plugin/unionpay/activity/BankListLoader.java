package cn.com.lordavo.plugin.unionpay.activity;

/**
 * 界面显示后稍等片刻收起软键盘.
 */
final class BankListLoader implements Runnable {
	final PayBankCardActivity activity;

	BankListLoader(PayBankCardActivity payBankCardActivity) {
		activity = payBankCardActivity;
	}

	@Override
	public final void run() {
		try {
			Thread.sleep(300L);
		} catch (InterruptedException e) {
			return;
		}
		activity.handler.sendEmptyMessage(2);
	}
}
