/*
 * Talks to an audio-jack card reader. Each exchange plays encoded command samples through an
 * AudioTrack, records with the recorder given to setRecorder, and decodes the pulses into hex.
 * startRead walks every CardFile in enum order on a background thread, stores each file's data and
 * stops at the first missing reply, while writeSamples sends a single command. Either way the
 * outcome reaches the CardCallback on the main thread. The build methods turn the stored files
 * into packets through PacketBuilder's static state, so they depend on a finished startRead.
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
import android.os.Handler;
import android.os.Looper;

import com.sc.SGPhone.Old.Bean.ReadUserInfo;

import java.util.EnumMap;
import java.util.Map;

/**
 * 旧版读卡界面（SetPayCarActivity）的读卡器：播放命令、录下应答（44100Hz，PulseDecoder 解出），
 * 读出的卡文件组成发往服务端的报文（PacketBuilder 的 50/51/52 报文）。
 */
public class AudioHelper {

	private static final int SAMPLE_RATE = 44100;

	private final Context context;
	private AudioRecord recorder;
	private AudioTrack track;
	private CardCallback callback;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Filled by startRead with one entry per file read. It is written on a worker thread, so the
	 * getters should be read only after the callback.
	 */
	private final Map<CardFile, String> files = new EnumMap<CardFile, String>(CardFile.class);
	/**
	 * volatile because exchange writes it on a worker thread while readResult is called from other
	 * threads.
	 */
	private volatile String result = "";
	private int headsetState = 0;
	private final BroadcastReceiver headsetReceiver;

	public AudioHelper(Context context) {
		this.context = context;
		headsetReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent intent) {
				// 0 未插入，1 耳机和话筒，2 仅话筒
				headsetState = intent.getIntExtra("state", 0) == 0 ? 0 : intent.getIntExtra("microphone", 1) == 1 ? 1 : 2;
			}
		};
	}

	public void setRecorder(AudioRecord recorder) {
		this.recorder = recorder;
	}

	public void setCallback(CardCallback callback) {
		this.callback = callback;
	}

	public int getHeadsetState() {
		// 耳机插拔广播为粘性广播，直接取最近一次的状态
		Intent sticky = context.registerReceiver(null, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
		// Null when no headset broadcast has been sent yet; the last computed state is then
		// returned unchanged, starting at 0.
		if (sticky != null) {
			headsetReceiver.onReceive(context, sticky);
		}
		return headsetState;
	}

	// 依次读取全部卡文件，读完（或读卡器无应答）回调
	public void startRead() {
		// Cleared first so a failed read keeps no files from an earlier card.
		files.clear();
		// Makes a new AudioTrack; writeSamples does not create one, so prepareWrite or startRead
		// has to run before it.
		prepareWrite();
		new Thread() {
			@Override
			public void run() {
				boolean ok = true;
				// CARD_RANDOM_LAST follows CARD_RANDOM, so the random number is read twice and the
				// later value is the one kept for getRandom.
				for (CardFile file : CardFile.values()) {
					String data = exchange(CardCodec.encodeFile(file));
					if (data == null) {
						ok = false;
						break;
					}
					files.put(file, data);
				}
				// Runs on failure too, with ok false, so the caller always gets one callback.
				finish(ok);
			}
		}.start();
	}

	public void prepareWrite() {
		// The previous track is released before it is replaced, so repeated calls do not pile up
		// native players.
		if (track != null) {
			track.release();
		}
		track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_DEFAULT,
				AudioFormat.ENCODING_PCM_16BIT, AudioTrack.getMinBufferSize(SAMPLE_RATE,
						AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT), AudioTrack.MODE_STREAM);
	}

	// 播放一条命令，读卡器应答后回调
	public void writeSamples(final short[] samples) {
		new Thread() {
			@Override
			public void run() {
				// Success means the reply decoded to data; the reply frame is then available from
				// readResult.
				finish(exchange(samples) != null);
			}
		}.start();
	}

	// 上一条命令的应答帧（小写十六进制，第 16 位为控制码高位：9 正常，d 异常），无应答为空串
	public String readResult() {
		return result;
	}

	private void finish(final boolean ok) {
		// Posted to the main looper so the callback can touch views.
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.onResult(ok);
				}
			}
		});
	}

	// 播放命令并录音 3 秒，返回应答数据（读文件时为 DI 之后的数据），无应答为 null
	private String exchange(short[] samples) {
		// Reset first so readResult gives an empty string whenever no frame is found or the
		// exchange fails.
		result = "";
		try {
			track.play();
			track.write(samples, 0, samples.length);
			track.stop();
			// 6 * 44100 = 264600 bytes, which is 3 seconds if the recorder captures 16-bit mono at
			// 44100Hz.
			byte[] buffer = new byte[6 * SAMPLE_RATE];
			recorder.startRecording();
			recorder.read(buffer, 0, buffer.length);
			recorder.stop();
			PulseDecoder.DecodeResult decoded = new PulseDecoder().decode(buffer, 4, 0, PulseDecoder.Mode.Commen.ordinal());
			// A null data field means no reply was decoded.
			if (decoded.data == null) {
				return null;
			}
			String hex = "";
			for (String code : decoded.codes) {
				hex += code;
			}
			hex = hex.toLowerCase();
			// Scans byte-aligned hex for a frame where the byte at the start and the byte 7 bytes
			// later both read 68. The byte at offset 9 is the data length, so the frame spans 12 +
			// length bytes. For example, a length byte 04 gives 24 + 8 = 32 hex characters,
			// clipped at the string's end.
			for (int i = 0; i + 20 <= hex.length(); i += 2) {
				if (hex.startsWith("68", i) && hex.startsWith("68", i + 14)) {
					result = hex.substring(i, Math.min(hex.length(), i + 24 + 2 * Integer.parseInt(hex.substring(i + 18, i + 20), 16)));
					break;
				}
			}
			// Returns the decoded payload, not the frame; startRead stores this in files.
			return AudioCommandEncoder.toHex(decoded.data);
		} catch (Exception e) {
			// Any exception during playing, recording or decoding, such as a missing recorder or
			// track, counts as no reply.
			return null;
		}
	}

	private String file(CardFile file) {
		String data = files.get(file);
		// Missing files read as empty strings, so the builders never get null.
		return data == null ? "" : data;
	}

	public String getConsNo() {
		String consNo = PacketBuilder.extractTerminalId(file(CardFile.PARAMETER_FILE));
		return consNo == null ? "" : consNo;
	}

	public String getMeterNo() {
		String meterNo = PacketBuilder.extractMeterNo(file(CardFile.PARAMETER_FILE));
		return meterNo == null ? "" : meterNo;
	}

	// 读到的最后一个随机数（购电卡认证数据的前 8 字节）
	String getRandom() {
		return file(CardFile.CARD_RANDOM_LAST);
	}

	// 按读到的卡文件生成 50/51/52 报文
	private void preparePackets() {
		PacketBuilder.reset();
		// Under 62 hex characters (31 bytes) in the return file, e.g. after a failed read, leaves
		// PacketBuilder just reset.
		if (file(CardFile.RETURN_FILE).length() < 62) {
			return;
		}
		CardInfo card = new CardInfo();
		card.setCardNumber(file(CardFile.PARAMETER_FILE));
		card.setCardType(file(CardFile.MONEY_FILE));
		card.setCardVersion(file(CardFile.FEE_FILE));
		card.setCardName(file(CardFile.FEE2_FILE));
		card.appendCardName(file(CardFile.FEE2_FILE_2));
		card.setCardExpiry(file(CardFile.RETURN_FILE));
		card.setCardModel(file(CardFile.CARD_NO));
		card.setCardStatus(getRandom());
		card.setCardBatch(file(CardFile.CARD_INFO));
		ReadUserInfo user = new ReadUserInfo();
		user.CONS_NO = getConsNo();
		// The org code comes from PacketBuilder's static state, not from the card.
		user.CONS_ORG = PacketBuilder.orgCode;
		PacketBuilder.populateFromUser(card, user);
	}

	// 51：待写卡的购电记录（余额）
	public String buildBalanceRequest() {
		preparePackets();
		return PacketBuilder.packet51;
	}

	// 50：上次写卡的购电记录（转卡重写）
	public String buildQueryRequest() {
		preparePackets();
		return PacketBuilder.packet50;
	}

	// 52：按充值金额（元）写卡
	public String buildRechargeRequest(String rmb) {
		// Converts yuan to fen, e.g. "12.34" times 100 is rounded to 1234; a non-numeric string
		// throws NumberFormatException.
		return buildCardReadRequest("", String.valueOf(Math.round(Double.valueOf(rmb) * 100)));
	}

	// 52：按待写卡金额（分）写卡；count 为写卡后的购电次数（服务端按记录计算）
	public String buildCardReadRequest(String count, String fen) {
		preparePackets();
		// Adds the amount under the je key before p52 is read.
		PacketBuilder.finalizePacket("je", fen);
		return PacketBuilder.p52;
	}
}
