/*
 * Runs off the UI thread. It connects the socket, then posts connection status as message 0 and
 * each complete frame as message 1 to the activity's handler.
 */
package unnamed;

import android.bluetooth.BluetoothSocket;

import com.sc.SGPhone.AYActivicy.CardBuleToothActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/** 连接读写卡终端并监听其应答：每收齐一帧（68 地址 68 C L DI 数据 CS 16）交给 ConnectHandler */
public class ListenThread extends Thread {
	final CardBuleToothActivity activity;

	public ListenThread(CardBuleToothActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		BluetoothSocket socket = CardBuleToothActivity.getSocket(activity);
		try {
			socket.connect();
			CardBuleToothActivity.getConnectHandler(activity).obtainMessage(0,
					"已连接：" + CardBuleToothActivity.getDevice(activity).getAddress()).sendToTarget();
			InputStream in = socket.getInputStream();
			ByteArrayOutputStream received = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int n;
			// The loop stops when read returns no bytes; only an IOException is reported as a
			// disconnect.
			while ((n = in.read(buffer)) > 0) {
				received.write(buffer, 0, n);
				byte[] b = received.toByteArray();
				// A frame with length byte L spans 12 + L bytes. With L = 4, a frame starting at 0
				// ends at 16 and needs byte 15 to be 0x16.
				for (int i = 0; i + 10 < b.length; i++) {
					int end = i + 12 + (b[i + 9] & 0xFF);
					if (b[i] == 0x68 && b[i + 7] == 0x68 && end <= b.length && b[end - 1] == 0x16) {
						CardBuleToothActivity.getConnectHandler(activity).obtainMessage(1, Arrays.copyOfRange(b, i, end)).sendToTarget();
						// Bytes before the frame and the frame itself are dropped; only the bytes
						// after it are kept for the next scan.
						received.reset();
						received.write(b, end, b.length - end);
						break;
					}
				}
			}
		} catch (IOException e) {
			CardBuleToothActivity.getConnectHandler(activity).obtainMessage(0, "连接断开：" + e.getMessage()).sendToTarget();
		}
	}
}
