/*
 * Runs a resend countdown for an SMS button. startSmsCountdown sets the status flags, creates a
 * main-thread handler that updates the button, and starts a thread running CountdownTask with this
 * object. When a message's arg1 is zero, the button is re-enabled with the resend label; any other
 * value disables the button, shows the seconds left and copies them into countdownSeconds.
 */
package cn.com.lordavo.plugin.unionpay.system;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Button;

/**
 * 短信验证码重发倒计时.
 */
public final class SessionState {
	public static boolean active;
	/** 当前短信倒计时剩余秒数，60 表示没有进行中的倒计时. */
	public static int countdownSeconds = 60;
	public static int countdown1 = 60;
	public static int countdown2 = 60;
	public static int countdown3 = 60;
	public static int countdown4 = 60;
	public static int countdown5 = 60;
	public static int countdown6 = 60;
	public static int countdown7 = 60;
	public static boolean enabled1;
	public static boolean enabled2;
	public static boolean enabled3;
	public static boolean enabled4;
	public static boolean enabled5;
	public static boolean enabled6;
	public static boolean enabled7;

	int state;
	Handler handler;

	public void startSmsCountdown(final Button button) {
		state = 1;
		active = true;
		enabled1 = true;
		// The handler is assigned before the thread starts, so it already exists when
		// CountdownTask begins running.
		handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.arg1 == 0) {
					countdownSeconds = 60;
					button.setEnabled(true);
					button.setText("重新获取");
				} else {
					countdownSeconds = msg.arg1;
					button.setEnabled(false);
					// For example, an arg1 of 45 shows "45秒后重新获取".
					button.setText(msg.arg1 + "秒后重新获取");
				}
			}
		};
		new Thread(new CountdownTask(this)).start();
	}
}
