package cn.com.lordavo.plugin.unionpay.activity;

/**
 * 界面显示后稍等片刻收起软键盘.
 */
final class PayKeyLoader implements Runnable {
	final PayBankCardActivity activity;

	PayKeyLoader(PayBankCardActivity payBankCardActivity) {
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
