/*
 * Talks to a card reader on the headset jack by playing encoded PCM samples through an AudioTrack
 * while an AudioRecord captures the reply from the microphone input. playCard and writeCard first
 * call prepareDevices, which picks the sample rate and Decoder from
 * AudioCommandEncoder.deviceAddress and rebuilds both audio objects. They then start RecordThread
 * and a playback thread at the same time. RecordThread decodes the captured bytes and posts the
 * text through the Handler, which calls listener.onResult with code 1 for data or code 2 for an
 * error. Code 3, meaning no reader is plugged in, is sent directly from prepareDevices, and
 * HeadsetPlugReceiver keeps headsetPlugged current.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class AudioHeadsetReader {

	/**
	 * Static, so the rate chosen by prepareDevices (8000 or 44100) applies to every instance.
	 */
	private static int SAMPLE_RATE = 44100;
	private AudioRecord recorder;
	/**
	 * Recording buffer size in bytes. prepareDevices resets it to 6 * SAMPLE_RATE; for example,
	 * 48000 bytes at 8000 Hz is 24000 16-bit samples, which is three seconds of a single channel.
	 */
	private static int BUFFER_SIZE = 5 * SAMPLE_RATE;
	private Context context;
	private Decoder encoder;
	private int minBufferSize;
	ResultCallback listener;
	ResultCallback statusListener;
	AudioTrack player;
	/**
	 * Written by HeadsetPlugReceiver and read by prepareDevices; volatile so that reads see the
	 * latest broadcast.
	 */
	volatile boolean headsetPlugged = false;
	private BroadcastReceiver headsetReceiver = new HeadsetPlugReceiver(this);

	/**
	 * Created on the thread that runs the constructor, so results posted from worker threads reach
	 * the listener on that thread's Looper.
	 */
	private Handler handler;

	public AudioHeadsetReader(Context activity) {
		context = activity;
		initReceiver();
	}

	private void initReceiver() {
		// 注册监听器
		IntentFilter f1 = new IntentFilter();
		f1.addAction(Intent.ACTION_HEADSET_PLUG);
		// ACTION_HEADSET_PLUG is a sticky broadcast, so registering also delivers the last plug
		// state and headsetPlugged is set without waiting for a new plug event.
		context.registerReceiver(headsetReceiver, f1);

		if (handler == null) {
			handler = null;
		}
		handler = new ReaderMessageHandler(this);
	}

	/**
	 * Each step has its own try block, so a failing step, such as unregistering a receiver that is
	 * already unregistered, does not skip the rest.
	 */
	public void release() {
		try {
			context.unregisterReceiver(headsetReceiver);
		} catch (Exception e) {
		}
		try {
			if (recorder != null) {
				recorder.release();
				recorder = null;
			}
		} catch (Exception e) {
		}
		try {
			if (player != null) {
				player.release();
				player = null;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Returns at once and the reply arrives later through listener. Nothing is played when
	 * prepareDevices returns -1.
	 */
	public void playCard(CardCommand command) {
		try {
			if (prepareDevices() != -1) {
				short[] shortMessage = null;
				if (encoder != null) {
					shortMessage = encoder.readSamples(command);
				}
				if (shortMessage == null) {
					Toast.makeText(context, "读卡播放数据为空", Toast.LENGTH_LONG);
				} else {
					// Recording starts first, and the playback thread waits 500 ms before playing
					// so that the reply is captured.
					RecordThread recordThread = new RecordThread();
					recordThread.start();
					PlaybackThread pt = new PlaybackThread(this, shortMessage);
					pt.start();
				}
			}
		} catch (Exception e) {
			// Code 2 routes the error text to listener through the handler, in the same way
			// RecordThread does.
			Message message = new Message();
			message.arg1 = 2;
			message.obj = e.getMessage();
			handler.sendMessage(message);
			Toast.makeText(context, "读卡播放或录音时异常：" + e.getMessage(),
					Toast.LENGTH_LONG);
		}
	}

	/**
	 * Same flow as playCard, but the samples come from readSamplesFor with the value upper-cased.
	 */
	public void writeCard(CardWriteType type, String value) {
		try {
			// 播放采样率可有两个：8000或44100
			if (prepareDevices() != -1) {
				short[] shortMessage = null;
				if (encoder != null) {
					shortMessage = encoder.readSamplesFor(type,
							value.toUpperCase());
				}
				Toast.makeText(context, "data:" + value, Toast.LENGTH_LONG);
				if (shortMessage == null) {
					Toast.makeText(context, "写卡播放数据为空", Toast.LENGTH_LONG);
				} else {
					RecordThread recordThread = new RecordThread();
					recordThread.start();
					WritePlaybackThread pt = new WritePlaybackThread(this,
							shortMessage);
					pt.start();
				}
			}
		} catch (Exception e) {
			Message message = new Message();
			message.arg1 = 2;
			message.obj = e.getMessage();
			handler.sendMessage(message);
			Toast.makeText(context, "写卡播放或录音时异常：" + e.getMessage(),
					Toast.LENGTH_LONG);
		}
	}

	public void setListener(ResultCallback listener) {
		this.listener = listener;
	}

	/**
	 * Fills one buffer from the recorder, releases the recorder, decodes the bytes and posts the
	 * text with code 1. Any Throwable posts its message with code 2.
	 */
	class RecordThread extends Thread {
		@Override
		public void run() {
			try {
				byte[] buffer = new byte[BUFFER_SIZE];
				recorder.startRecording();

				// 从MIC保存数据到缓冲区
				int bufferReadResult = recorder.read(buffer, 0, buffer.length);
				// When the first read comes back short, one more read fills the rest of the
				// buffer.
				if (bufferReadResult < buffer.length) {
					recorder.read(buffer, bufferReadResult, buffer.length
							- bufferReadResult);
				}

				// 停止录音
				recorder.stop();
				// Released and nulled here, so every command needs a fresh call to prepareDevices.
				recorder.release();
				recorder = null;

				String resultString = "";
				if (encoder != null) {
					resultString = encoder.decodeText(buffer);
				}

				Message message = new Message();
				message.arg1 = 1;
				message.obj = resultString;
				handler.sendMessage(message);
			} catch (Throwable t) {
				Message message = new Message();
				message.arg1 = 2;
				message.obj = t.getMessage();
				handler.sendMessage(message);
			}

		}
	};

	public void setEncoder(Decoder encoder) {
		this.encoder = encoder;
	}

	/**
	 * Returns 1 after rebuilding the recorder and player. Returns -1 when no listener is set or no
	 * reader is plugged in.
	 */
	public int prepareDevices() {
		int result = 1;
		if (listener == null) {
			result = -1;
		} else if (!headsetPlugged) {
			listener.onResult(3, "您还没有插入读卡器，请先插入读卡器！");
			result = -1;
		} else {
			// deviceAddress 0 selects 8000 Hz; 8, 6 and 10 select 44100 Hz with their own decoder;
			// any other value keeps 44100 Hz and the current encoder.
			if (AudioCommandEncoder.deviceAddress == 0) {
				SAMPLE_RATE = 8000;
				setEncoder(new CodecWidth0());
			} else {
				SAMPLE_RATE = 44100;
				if (AudioCommandEncoder.deviceAddress == 8) {
					setEncoder(new PulseDecoderLarge());
				} else if (AudioCommandEncoder.deviceAddress == 6) {
					setEncoder(new PulseDecoderMedium());
				} else if (AudioCommandEncoder.deviceAddress == 10) {
					setEncoder(new PulseDecoderSmall());
				}
			}

			// The old devices are stopped and released before new ones are created at the possibly
			// changed rate.
			if (recorder != null) {
				recorder.stop();
				recorder.release();
				recorder = null;
			}
			if (player != null) {
				player.stop();
				player.release();
				player = null;
			}
			BUFFER_SIZE = 6 * SAMPLE_RATE;
			// 获得缓冲区字节大小
			minBufferSize = AudioTrack.getMinBufferSize(SAMPLE_RATE,
					AudioFormat.CHANNEL_CONFIGURATION_MONO,
					AudioFormat.ENCODING_PCM_16BIT);

			// 创建AudioRecord对象
			recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
					AudioFormat.CHANNEL_IN_DEFAULT,
					AudioFormat.ENCODING_PCM_16BIT, BUFFER_SIZE);

			// 创建AudioTrack对象
			player = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE,
					AudioFormat.CHANNEL_OUT_DEFAULT,
					AudioFormat.ENCODING_PCM_16BIT, minBufferSize,
					AudioTrack.MODE_STREAM);
		}
		return result;
	}

	public void setStatusListener(ResultCallback listener) {
		statusListener = listener;
	}

}
