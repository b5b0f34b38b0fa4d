package cn.com.lordavo.plugin.unionpay.activity;

/**
 * 界面显示后稍等片刻收起软键盘.
 */
final class CardInfoRunnable implements Runnable {
	final VerifyBankCardActivity activity;

	CardInfoRunnable(VerifyBankCardActivity verifyBankCardActivity) {
		activity = verifyBankCardActivity;
	}

	@Override
	public final void run() {
		try {
			Thread.sleep(300L);
		} catch (InterruptedException e) {
			return;
		}
		activity.handler.sendEmptyMessage(104);
	}
}
