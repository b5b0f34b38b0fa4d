/*
 * Main-thread handler that drives a test loop in SetPayCarActivity. Each message carries one
 * command reply, which is logged and, when at least four characters long, counted as a success for
 * the current width. Then the next test is started.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sc.SGPhone.AYActivicy.SetPayCarActivity;

/** 解析宽度测试：每条命令的应答（obj）计入当前宽度的成功次数，再测下一条或下一个宽度 */
public class ReadHandler extends Handler {
	final SetPayCarActivity activity;

	public ReadHandler(SetPayCarActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		String result = (String) msg.obj;
		SetPayCarActivity.logWithFlag(activity, result, true);
		int width = SetPayCarActivity.getWidthIndex(activity);
		if (result != null && result.length() >= 4) {
			SetPayCarActivity.getSuccessCounts(activity)[width]++;
		}
		int next = SetPayCarActivity.getTestIndex(activity) + 1;
		// After the last cardFiles entry the test index wraps to 0 and the width moves up by one.
		// For example, with 3 files, index 2 leads to index 0 at width + 1.
		if (next == SetPayCarActivity.cardFiles.length) {
			next = 0;
			SetPayCarActivity.setWidthIndex(activity, width + 1);
		}
		SetPayCarActivity.setTestIndex(activity, next);
		SetPayCarActivity.startTest(activity);
	}
}
