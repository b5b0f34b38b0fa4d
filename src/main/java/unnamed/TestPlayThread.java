/*
 * Records the card reader's reply on a background thread and decodes it with PulseDecoderLarge. It
 * then posts the text to the activity's handler, so the result is handled on that handler's
 * thread.
 */
package unnamed;

import android.media.AudioRecord;
import android.os.Message;

import com.sc.SGPhone.AYActivicy.SetPayCarActivity;

/** 解析宽度测试时录下读卡器的应答（3 秒），解出后交给 ReadHandler */
public class TestPlayThread extends Thread {
	final SetPayCarActivity activity;

	public TestPlayThread(SetPayCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String result = "";
		try {
			AudioRecord recorder = SetPayCarActivity.getAudioRecord(activity);
			byte[] buffer = new byte[6 * 44100];
			recorder.startRecording();
			// Blocks until the 6 × 44100-byte buffer is filled or the read fails.
			recorder.read(buffer, 0, buffer.length);
			recorder.stop();
			result = new PulseDecoderLarge().decodeText(buffer);
		} catch (Exception e) {
		}
		// An exception leaves result as the empty string, and that string is still posted, so the
		// handler always gets a message.
		Message message = new Message();
		message.obj = result;
		SetPayCarActivity.getHandler(activity).sendMessage(message);
	}
}
