/*
 * Bound to the main looper, so messages are handled on the UI thread where the toast and the list
 * refresh run.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.sc.SGPhone.AYActivicy.CutMainActivity;

/** 停电信息下载完成后刷新列表，失败时提示 */
public class CutMainHandler extends Handler {
	final CutMainActivity activity;

	public CutMainHandler(CutMainActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// A what value of 0 means the download failed. The list is still refreshed afterwards and
		// shows what is stored locally.
		if (msg.what == 0)
			Toast.makeText(activity, DialogHelper.networkErrorMessage, Toast.LENGTH_SHORT).show();
		CutMainActivity.getController(activity).refresh();
	}
}
