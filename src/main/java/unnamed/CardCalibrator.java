/*
 * Finds which deviceAddress and amplitude make the headset reader answer reliably, then saves
 * them. startCalibration calls evaluateStep, which sets AudioCommandEncoder for the current
 * candidate and plays a command. The reply comes back through CalibrationCallback.onResult, which
 * scores it and calls evaluateStep again, so the loop runs one command per reply. Each of the four
 * widths gets up to six commands under each of the two amplitude factors. The first width to reach
 * threshold points wins at once; otherwise the best width for each factor is kept, then the best
 * factor overall. loadConfig and clearConfig read and reset the saved choice.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

class CardCalibrator {

	/**
	 * Six steps per width. The CARD_RESET at step 0 is scored whatever the reply is.
	 */
	private static CardCommand[] COMMAND_SEQUENCE = new CardCommand[] {
			CardCommand.CARD_RESET, CardCommand.PARAMETER_FILE,
			CardCommand.PARAMETER_FILE, CardCommand.PARAMETER_FILE,
			CardCommand.PARAMETER_FILE, CardCommand.PARAMETER_FILE };

	private ResultCallback listener;
	private AudioHeadsetReader reader;
	private Context context;

	public CardCalibrator(Context activity) {
		context = activity;
		reader = new AudioHeadsetReader(activity);
		reader.setListener(new CalibrationCallback());
	}

	/**
	 * Returns false when either saved value is missing or empty. Otherwise it applies the values
	 * and returns true even if parsing fails partway; for example, a bytewidth of "8" sets
	 * deviceAddress to 8.
	 */
	public static boolean loadConfig(Context context) {
		String byteWidth = PreferenceStore.readPreference(context,
				"voicecommconfig", "bytewidth");
		String byteWidthZF = PreferenceStore.readPreference(context,
				"voicecommconfig", "bytewidthFZ");
		if (byteWidth == null || byteWidthZF == null
				|| "".equals(byteWidthZF) || "".equals(byteWidth)) {
			return false;
		} else {
			try {
				AudioCommandEncoder.deviceAddress = (byte) (Integer
						.valueOf(byteWidth).intValue());
				float zf = Float.valueOf(byteWidthZF).floatValue();
				AudioCommandEncoder.setAmplitude(zf);
			} catch (Exception e) {
			}
			return true;
		}
	}

	/**
	 * Empty values make the next loadConfig return false.
	 */
	public static void clearConfig(Context context) {
		PreferenceStore.writePreference(context, "voicecommconfig",
				"bytewidth", "");
		PreferenceStore.writePreference(context, "voicecommconfig",
				"bytewidthFZ", "");
	}

	private ProgressDialog progressDialog;

	/**
	 * Shown in the progress message; counts the widths tried, starting from 1.
	 */
	private int round = 0;

	final private int threshold = 5;

	/**
	 * A step-0 reply always scores. Later replies score only when they are code 1 with at least
	 * four characters. Code 3 ends calibration without calling evaluateStep, which stops the loop,
	 * while code 2 just moves on to the next step.
	 */
	class CalibrationCallback implements ResultCallback {

		@Override
		public void onResult(int type, String data) {
			if (COMMAND_SEQUENCE[stepIndex] == CardCommand.CARD_RESET) {
				scores[widthIndex]++;
			} else {
				if (type == 1) {
					Log.e("Data", "Data" + data);
					if (data != null && data.length() >= 4) {
						scores[widthIndex]++;
					}
				} else if (type == 3) {
					if (progressDialog != null) {
						progressDialog.dismiss();
						progressDialog = null;
					}
					if (listener != null) {
						listener.onResult(3, null);
					}
					new AlertDialog.Builder(context)
							.setTitle("初始化配置失败")
							.setMessage(
							"请按照以下提示信息检查您设备的状态：\r\n"
									+ "1.指示灯是否闪烁（检查电源打开、重新插卡、电池电量不足）\r\n"
									+ "2.检查设备耳机头是否插好\r\n"
									+ "3.部分手机需要设置声音中关闭Hi-Fi、滤音等音效\r\n"
									+ "4.购电卡的芯片须朝设备的正面\r\n"
									+ "5.可能您的购电卡已经损坏"
					)
							.setNegativeButton("确定", new ReaderErrorDismissListener(this)).show();
					return;
				}
			}
			evaluateStep();
		}
	}

	/**
	 * One entry per factor, each an Object[] holding the best width byte and its score.
	 */
	private Object[] results;
	private int widthIndex;
	/**
	 * Candidate deviceAddress values; AudioHeadsetReader maps 0 to 8000 Hz and the rest to 44100
	 * Hz.
	 */
	private byte[] widths = new byte[] {
			0,// 8000
			8,
			6,
			10
	};
	private int[] scores = new int[widths.length];
	/**
	 * Index into COMMAND_SEQUENCE for the current width.
	 */
	private int stepIndex = 0;
	private final float[] factors = new float[] { 1F, 0.9F };
	private int factorIndex = 0;

	/**
	 * Runs after each reply and once from startCalibration. It either ends calibration or plays
	 * the next command.
	 */
	private void evaluateStep() {
		// The callback has just raised this score, so five scored replies for one width end
		// calibration early.
		if (scores[widthIndex] >= threshold) {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			if (listener != null) {
				listener.onResult(1, null);
			}
			new AlertDialog.Builder(context)
					.setTitle("提示")
					.setMessage("初始化配置成功！")
					.setNegativeButton("确定",
							new CalibrationSuccessDismissListener(this)).show();
			PreferenceStore.writePreference(context, "voicecommconfig",
					"bytewidth", String.valueOf(widths[widthIndex]));
			AudioCommandEncoder.deviceAddress = widths[widthIndex];
			PreferenceStore.writePreference(context, "voicecommconfig",
					"bytewidthFZ", String.valueOf(factors[factorIndex]));
			AudioCommandEncoder.setAmplitude(factors[factorIndex]);
		} else {
			// After six steps the next width is tried. For example, stepIndex 5 becomes 6, wraps
			// to 0, and widthIndex moves from 0 to 1.
			stepIndex++;
			if (stepIndex == COMMAND_SEQUENCE.length) {
				stepIndex = 0;
				widthIndex++;
				round++;
			}
			if (widthIndex == widths.length) {
				int currentField = 0;
				int max = 0;
				// Because of >=, ties go to the later width, and with all scores at 0 the last
				// width, 10, is kept with score 0.
				for (int i = 0; i < scores.length; i++) {
					if (scores[i] >= max) {
						currentField = i;
						max = scores[i];
					}
				}
				widthIndex = 0;
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
				results[factorIndex] = (new Object[] {
						Byte.valueOf(widths[currentField]), max })
				;
				// no more candidates
				if (factorIndex + 1 == results.length) {
					// Because of strict <, a tie keeps the earlier factor, so 1.0 wins over 0.9 at
					// equal scores.
					int fIndex = 0;
					max = 0;
					for (int i = 0; i < results.length; i++) {
						Object[] current = (Object[]) results[i];
						if (max < (Integer) current[1]) {
							fIndex = i;
							max = (Integer) current[1];
						}

					}
					Object[] result = (Object[]) results[fIndex];
					if (progressDialog != null) {
						progressDialog.dismiss();
						progressDialog = null;
					}
					// Even the best result must reach threshold before it is saved.
					if (max >= threshold) {
						new AlertDialog.Builder(context)
								.setTitle("提示")
								.setMessage("初始化配置成功！")
								.setNegativeButton("确定",
										new ReadyDismissListener(this)).show();
						PreferenceStore.writePreference(context,
								"voicecommconfig", "bytewidth",
								String.valueOf(result[0]));
						PreferenceStore.writePreference(context,
								"voicecommconfig", "bytewidthFZ",
								String.valueOf(factors[fIndex]));
						AudioCommandEncoder.deviceAddress = (Byte) (result[0]);
						AudioCommandEncoder.setAmplitude(factors[fIndex]);
						if (listener != null) {
							listener.onResult(1, null);
						}
						return;
					} else {
						new AlertDialog.Builder(context)
								.setTitle("初始化配置失败")
								.setMessage(
								"请按照以下提示信息检查您设备的状态：\r\n"
										+ "1.指示灯是否闪烁（检查电源打开、重新插卡、电池电量不足）\r\n"
										+ "2.根据手机型号尝试设置设备国际国内模式，详见说明书\r\n"
										+ "3.检查设备耳机头是否插好\r\n"
										+ "4.部分手机需要设置声音中关闭Hi-Fi、滤音等音效\r\n"
										+ "5.如果以上操作仍不能初始化成功，可能是设备不兼容，请使用PC版程序读写购电卡。")
								.setNegativeButton("确定",
										new CalibrationFailDismissListener(this))
								.show();
						if (listener != null) {
							listener.onResult(2, null);
						}
						return;
					}
				} else {
					// Next factor: every width is tried again with fresh scores.
					factorIndex++;
					round++;
					widthIndex = 0;
					scores = new int[widths.length];
					stepIndex = 0;
				}
			}
			// Applied before playing, so the reader encodes with this candidate.
			AudioCommandEncoder.deviceAddress = (widths[widthIndex]);
			AudioCommandEncoder.setAmplitude(factors[factorIndex]);
			showProgress();
			if (reader != null) {
				// 每轮第一步播放参数文件命令
				if (widthIndex == 0 && stepIndex == 0) {
					// The first step of each factor round plays a parameter-file command instead
					// of the reset, though it is still scored as step 0.
					reader.playCard(COMMAND_SEQUENCE[1]);
				} else {
					reader.playCard(COMMAND_SEQUENCE[stepIndex]);
				}
			}
		}
	}

	/**
	 * After stop, evaluateStep no longer plays commands, because reader is null.
	 */
	public void stop() {
		if (reader != null) {
			reader.release();
			reader = null;
		}
	}

	/**
	 * Creates the dialog once, then updates its text with the current round on every step.
	 */
	private void showProgress() {
		if (progressDialog == null) {
			progressDialog = ProgressDialog.show(
					context,
					"",
					"初始化配置约需30秒至3分钟，请耐心等待……");
			progressDialog.show();
		}
		progressDialog.setMessage("正在进行第" + round + "轮匹配，请耐心等待……");
	}

	/**
	 * Forwards headset plug notifications from the reader.
	 */
	public void setReaderListener(ResultCallback listener) {
		if (reader != null) {
			reader.setStatusListener(listener);
		}
	}

	public void startCalibration() {
		widthIndex = 0;
		scores = new int[widths.length];
		// Set to -1 so that the first evaluateStep increments it to step 0.
		stepIndex = -1;
		factorIndex = 0;
		results = new Object[factors.length];
		scores = new int[widths.length];
		round = 1;
		evaluateStep();
	}

	public void setListener(ResultCallback listener) {
		this.listener = listener;
	}
}
