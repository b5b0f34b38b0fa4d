/*
 * Main-thread handler for the Bluetooth card read: what 0 carries a status string for the log, and
 * any other what carries a reply frame. Each accepted reply is logged, advances the activity's
 * index and starts a CardReadThread for the next file, so the files are read one after another.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sc.SGPhone.AYActivicy.CardBuleToothActivity;
import com.sc.SGPhone.AYActivicy.SetPayCarActivity;

import java.util.Arrays;

/** 蓝牙读卡：what 0 为连接状态，what 1 为终端应答帧，记下当前卡文件后读下一个 */
public class ConnectHandler extends Handler {
	final CardBuleToothActivity activity;

	public ConnectHandler(CardBuleToothActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			activity.appendLog((String) msg.obj);
			return;
		}
		byte[] frame = (byte[]) msg.obj;
		CardFile[] files = CardBuleToothActivity.getCardFiles(activity);
		String name = SetPayCarActivity.cardFileNames[files[activity.index].ordinal()];
		// If byte 8 of a frame is not 0x91, the frame is logged as a failure and the sequence
		// stops at that file.
		if ((frame[8] & 0xFF) != 0x91) {
			activity.appendLog(name + "读取失败：" + activity.bytesToHex(frame));
			return;
		}
		// The logged payload runs from byte 14 up to, but not including, the last two bytes.
		activity.appendLog(name + "：" + activity.bytesToHex(Arrays.copyOfRange(frame, 14, frame.length - 2)));
		activity.index++;
		if (activity.index < files.length) {
			CardReadThread readThread = new CardReadThread(activity);
			CardBuleToothActivity.setReadThread(activity, readThread);
			readThread.start();
		} else {
			activity.appendLog("读卡完成！");
		}
	}
}
