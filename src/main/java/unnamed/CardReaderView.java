/*
 * Runs a payment-card read/write screen on an audio-jack card reader: it builds a layout with a
 * read button, a write button and a log, then drives CardReadController through chains of
 * asynchronous callbacks. A read checks the media volume, reads card files, loads the record into
 * the static fields of PacketBuilder, and polls a remote query through RetryPoller to compare card
 * and account records. A write reads the card random, asks for confirmation, then runs authCard
 * followed by three chained file writes, each step starting only after the previous reply reports
 * success. cardInfo, cardSerial and the PacketBuilder statics are shared across these callbacks,
 * so a read must finish before a write.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sc.SGPhone.AYActivicy.R;
import com.sc.SGPhone.Old.Bean.ReadUserInfo;

public class CardReaderView {
	Context context;

	private TextView logView;
	private Button writeButton;

	CardReadController cardReader;
	/**
	 * Holds the record from the last full read; it is null until CardCheckCallback stores it, and
	 * both click handlers depend on it.
	 */
	private CardInfo cardInfo;
	/**
	 * Set from cardInfo when the write button is pressed, then compared with the freshly read card
	 * random in WriteStartCallback.
	 */
	private String cardSerial = "";
	ReadUserInfo userInfo;

	/**
	 * Registers ReadErrorCallback as the reader's progress callback, so every progress message the
	 * reader reports ends up in the log.
	 */
	public CardReaderView(Context context, ReadUserInfo userInfo) {
		this.userInfo = userInfo;
		this.context = context;
		cardReader = new CardReadController(context);
		cardReader.setProgressCallback(new ReadErrorCallback());
	}

	/**
	 * Must be called before any callback fires, because it creates logView; until then appendLog
	 * does nothing.
	 */
	public View createView() {
		RelativeLayout layout = new RelativeLayout(context);
		layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		layout.setBackgroundColor(ColorPalette.colorWhite);

		Button top = new Button(context);
		{
			top.setOnClickListener(new ReadClickListener());
			top.setId(65778511);
			top.setText("读购电卡");
			top.setGravity(Gravity.CENTER);
			top.setTextColor(ColorPalette.colorLightGray);
			top.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					SizeConfig.scaleForBase(30));
			top.setBackgroundResource(R.drawable.tijiao_btn_bg);
			android.widget.RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT,
					(int) SizeConfig.scaleForBase(70));
			params2.addRule(RelativeLayout.ALIGN_TOP);
			params2.setMargins((int) SizeConfig.scaleForBase(30),
					(int) SizeConfig.scaleForBase(30),
					(int) SizeConfig.scaleForBase(30),
					(int) SizeConfig.scaleForBase(30));
			top.setLayoutParams(params2);

			layout.addView(top);
		}
		// The write button is kept in a field so the query handlers can enable it, and the read
		// handler can disable it, after the view is built.
		Button bottom = (Button) (writeButton = new Button(context));
		{
			// Starts disabled and is enabled only in QueryCheckHandler's mismatch branch or when
			// ReceiptResultHandler finds at least one pending purchase.
			bottom.setEnabled(false);
			bottom.setOnClickListener(new WriteClickListener());
			bottom.setText("写购电卡");
			top.setId(65778512);
			bottom.setGravity(Gravity.CENTER);
			bottom.setTextColor(ColorPalette.colorLightGray);
			bottom.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					SizeConfig.scaleForBase(30));
			bottom.setBackgroundResource(R.drawable.tijiao_btn_bg);
			android.widget.RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT,
					(int) SizeConfig.scaleForBase(70));
			params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			params2.setMargins((int) SizeConfig.scaleForBase(30),
					(int) SizeConfig.scaleForBase(30),
					(int) SizeConfig.scaleForBase(30),
					(int) SizeConfig.scaleForBase(30));
			bottom.setLayoutParams(params2);
			layout.addView(bottom);
		}
		ScrollView scrollView = new ScrollView(context);
		{
			scrollView.setBackgroundColor(ColorPalette.colorLightGray);

			// Assigned to the field at the same time as the local, because appendLog writes
			// through the field.
			TextView logView = (TextView) (this.logView = new TextView(context));
			logView.setText("");
			logView.setGravity(Gravity.TOP | Gravity.LEFT);
			logView.setTextColor(ColorPalette.colorCharcoal);
			logView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					SizeConfig.scaleForBase(24));
			ViewGroup.LayoutParams params2 = new ViewGroup.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

			logView.setPadding((int) SizeConfig.scaleForBase(20), 0,
					(int) SizeConfig.scaleForBase(20), 0);
			logView.setLayoutParams(params2);
			scrollView.addView(logView);

			android.widget.RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			// The log sits below the read button, and its 130-unit bottom margin matches the write
			// button's height of 70 plus its two 30 margins, so the bottom button is never
			// covered.
			params3.addRule(RelativeLayout.BELOW, top.getId());
			params3.setMargins(0, 0, 0, (int) SizeConfig.scaleForBase(130));
			scrollView.setLayoutParams(params3);

			layout.addView(scrollView);

		}

		return layout;
	}

	/**
	 * Captures the current card status as the baseline serial, then reads only the CARD_RANDOM
	 * file and hands the result to WriteStartCallback.
	 */
	class WriteClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			cardSerial = cardInfo.getCardStatus();

			cardReader.readSingleFile(CardCommand.CARD_RANDOM,
					new WriteStartCallback());
		}

	}

	/**
	 * Starts a read; the write button is disabled first so a stale record cannot be written while
	 * the new read is running.
	 */
	class ReadClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			writeButton.setEnabled(false);

			AudioManager audioManager = (AudioManager) context
					.getSystemService(Context.AUDIO_SERVICE);
			int maxVolume = audioManager
					.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			// The ratio is current over maximum volume; for example 10 of 15 gives about 0.667,
			// which is below 0.7, so the dialog shows 66% and no read starts.
			float volumePercent = (float) audioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC) / maxVolume;
			if (volumePercent < 0.7f) {
				DialogHelper.showSingleButtonDialog(
						context,
						String.format("为保证成功读写卡，请将耳机音量调整至70%%以上，再读购电卡！(当前%d%%)",
								(int) (volumePercent * 100)), null);
			} else {
				// Without a complete cached record every card file is read; with one, only the
				// parameter file is read to check whether the same card is still inserted.
				if (!PacketBuilder.isRecordComplete(cardInfo))
					cardReader.readAllCards(new CardCheckCallback());
				else
					cardReader.readSingleFile(CardCommand.PARAMETER_FILE,
							new ParamFileCallback());
			}

		}

	}

	/**
	 * Progress replies from the reader: a code of 2 closes the progress dialog, and every message,
	 * whatever its code, is logged.
	 */
	class ReadErrorCallback implements ResultCallback {
		@Override
		public void onResult(int code, String info) {
			if (code == 2)

				ProgressDialogHelper.closeDialog();
			appendLog(info);
		}
	}

	/**
	 * Handles the result of a full or partial card read, where code 1 means the read succeeded and
	 * any other code only logs the info.
	 */
	class CardCheckCallback implements ResultCallback {
		final CardReaderView host = CardReaderView.this;
		@Override
		public void onResult(int code, String info) {
			if (code == 1) {
				// An incomplete record after the read is treated as a device or card fault; the
				// log and a dialog both show the same checklist.
				if (!PacketBuilder
						.isRecordComplete(cardReader.getCardData())) {
					appendLog("读写卡失败，请按照以下提供信息检查您的设备状态："
							+ "\r\n"
							+ "1、指示灯是否闪烁（检查电源打开、重新插卡、电池电量不足）"
							+ "\r\n"
							+ "2、检查设备耳机头是否插好"
							+ "\r\n"
							+ "3、购电卡的芯片须朝设备的正面"
							+ "\r\n"
							+ "4、可能您的购电卡已经损坏");
					DialogHelper
							.showSingleButtonDialog(
									context,
									"读写卡失败，请按照以下提供信息检查您的设备状态："
											+ "\r\n"
											+ "1、指示灯是否闪烁（检查电源打开、重新插卡、电池电量不足）"
											+ "\r\n"
											+ "2、检查设备耳机头是否插好"
											+ "\r\n"
											+ "3、购电卡的芯片须朝设备的正面"
											+ "\r\n"
											+ "4、可能您的购电卡已经损坏", null);
					return;
				}
				// The record is stored before populateFromRecord fills consNo, meterNo, isBlank
				// and the packets used below.
				cardInfo = cardReader.getCardData();
				PacketBuilder.populateFromRecord(cardInfo, userInfo);

				if (PacketBuilder.consNo != null)
					appendLog("【购电卡户号】：" + PacketBuilder.consNo);
				if (PacketBuilder.meterNo != null)
					appendLog("【购电卡表号】：" + PacketBuilder.meterNo);

				// An empty or missing consNo gets the same failure checklist even though the read
				// itself reported success.
				if (PacketBuilder.consNo == null
						|| "".equals(PacketBuilder.consNo)) {
					appendLog("读写卡失败，请按照以下提供信息检查您的设备状态："
							+ "\r\n"
							+ "1、指示灯是否闪烁（检查电源打开、重新插卡、电池电量不足）"
							+ "\r\n"
							+ "2、检查设备耳机头是否插好"
							+ "\r\n"
							+ "3、购电卡的芯片须朝设备的正面"
							+ "\r\n"
							+ "4、可能您的购电卡已经损坏");
					DialogHelper
							.showSingleButtonDialog(
									context,
									"读写卡失败，请按照以下提供信息检查您的设备状态："
											+ "\r\n"
											+ "1、指示灯是否闪烁（检查电源打开、重新插卡、电池电量不足）"
											+ "\r\n"
											+ "2、检查设备耳机头是否插好"
											+ "\r\n"
											+ "3、购电卡的芯片须朝设备的正面"
											+ "\r\n"
											+ "4、可能您的购电卡已经损坏", null);
					return;
				}
				// A card still flagged by isBlank stops here, before any query is made.
				if (PacketBuilder.isBlank) {
					appendLog("您上次购电写卡还没有插表，请插表后再写购电卡。");
					DialogHelper.showSingleButtonDialog(context,
							"您上次购电写卡还没有插表，请插表后再写购电卡。", null);
					return;
				}
				// If the card belongs to a different account than userInfo, packet 41 is built
				// from the card data and org code; a matching account polls packet50 instead, with
				// QueryCheckHandler.
				if (!PacketBuilder.consNo.equals(userInfo.CONS_NO)) {
					String packet = PacketBuilder.buildPacket41(
							cardReader.getCardData(),
							OrgCodeResolver.resolveOrgCode(userInfo.CONS_ORG,
									userInfo.CONS_KGORGNO));
					// Three 3000 values are passed to RetryPoller as the poll schedule, the same
					// values used for every query in this screen.
					RetryPoller.startPolling(packet,
							new PurchaseQueryResultCallback(this),
							new long[] { 3000, 3000, 3000 });
				} else {
					ProgressDialogHelper.showProgress(context);
					appendLog("正在查询购电数据，请稍待……");
					RetryPoller.startPolling(PacketBuilder.packet50,
							new QueryCheckHandler(), new long[] { 3000, 3000,
									3000 });
				}
			} else
				appendLog(info);
		}
	}

	/**
	 * Compares the terminal id extracted from the card number with the cached consNo: on mismatch
	 * or null everything is reread, otherwise only the money, random and return files are reread.
	 */
	class ParamFileCallback implements ResultCallback {
		@Override
		public void onResult(int code, String info) {
			if (code == 1) {
				String uiTerminalSn = PacketBuilder
						.extractTerminalId(cardReader.getCardData()
								.getCardNumber());
				if (uiTerminalSn == null
						|| !uiTerminalSn.equals(PacketBuilder.consNo)) {
					cardReader.readAllCards(new CardCheckCallback());
				} else {
					cardReader
							.readFiles(new CardCommand[] {
									CardCommand.MONEY_FILE,
									CardCommand.CARD_RANDOM,
									CardCommand.RETURN_FILE },
									new CardCheckCallback());
				}
			} else {
				appendLog(info);
			}
		}

	}

	/**
	 * Reads the pending record from field 2 of a pipe-separated reply and authorises a write when
	 * it is newer than the card's value.
	 */
	class QueryResultHandler implements RetryPoller.ResultListener {
		@Override
		public void onResult(String result) {
			if (result != null && !"".equals(result)) {
				int cardStatus = 0;
				String[] fields = result.split("[|]");
				if (fields.length >= 10) {
					String pkt = fields[2];
					cardStatus = PacketBuilder.expiryValue;
					// The purchase count is hex characters 8 to 15 of field 2; for example
					// 0000000A parses to 10, so a card expiryValue of 9 leads to a transfer and 10
					// does not.
					if (cardStatus < Integer.parseInt(
							pkt.substring(8, 16), 16)) {
						String message = "转写第" + Integer.parseInt(pkt.substring(8, 16), 16) + "次购电记录，转卡金额：" + PacketBuilder.hexToAmount(pkt.substring(0, 8)) + "元。";
						appendLog(message);

						// The auth packet is the card status followed by fields 8, 9 and 10;
						// fields 1, 2 and 7 are stored as the data for the three later write
						// steps.
						String packet = cardInfo.getCardStatus() + fields[8]
								+ fields[9] + fields[10];
						PacketBuilder.extraData = fields[1];
						PacketBuilder.memo = fields[2];
						PacketBuilder.detail = fields[7];

						if (cardReader != null) {

							cardReader.authCard(packet, new WriteStep1Callback());
							return;
						}
					} else {
						appendLog("未从您账户上查询到购电记录。");
						DialogHelper.showSingleButtonDialog(context, "未从您账户上查询到购电记录。", null);
					}
				}
			}
			DialogHelper.showSingleButtonDialog(context, "未从您账户上查询到购电记录。", null);
			ProgressDialogHelper.closeDialog();
		}
	}

	/**
	 * Runs after CARD_RANDOM is read and checks, in order, that the random is not empty, that
	 * volume is at least 90% and that a complete record is cached, before showing the write
	 * confirmation.
	 */
	class WriteStartCallback implements ResultCallback {
		final CardReaderView host = CardReaderView.this;
		@Override
		public void onResult(int code, String info) {
			if (code == 1) {
				String card_random = cardReader
						.getFieldValue(CardCommand.CARD_RANDOM);
				if (card_random == null || "".equals(card_random)) {
					DialogHelper.showSingleButtonDialog(context, "读取数据失败！", null);
					return;
				}
				AudioManager audioManager = (AudioManager) context
						.getSystemService(Context.AUDIO_SERVICE);
				int maxVolume = audioManager
						.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				float volumePercent = (float) audioManager
						.getStreamVolume(AudioManager.STREAM_MUSIC) / maxVolume;
				if (volumePercent < 0.9) {
					DialogHelper
							.showSingleButtonDialog(
									context,
									"为保证成功读写卡，请将耳机音量调整至90%以上，再读购电卡！",
									null);
					return;
				}
				if (!PacketBuilder.isRecordComplete(cardInfo)) {
					DialogHelper.showSingleButtonDialog(context, "请先读卡后在写卡！",
							null);
					return;
				}
				// When the card random differs from the serial captured at click time,
				// replaceField swaps the old value for the new one before the write proceeds.
				if (!card_random.equals(cardSerial)) {
					PacketBuilder.replaceField(cardSerial, card_random);
				}
				DialogHelper
						.showSingleButtonDialog(
								context,
								"正在写卡" + "\r\n"
										+ "1、请勿关闭程序、取出购电卡、拨出读写卡器。" + "\r\n"
										+ "2、如果在此过程中遇到来电中断，请重新读购电卡并完成补写。",
								new WriteCardClickListener(this));
			} else {
				DialogHelper.showSingleButtonDialog(context, "请重新读取购电卡！", null);
			}
		}
	}

	/**
	 * Handles the authCard reply: a character 9 at index 16 counts as success and starts the
	 * parameter file write with extraData, marked as step 1 of 4.
	 */
	class WriteStep1Callback implements ResultCallback {
		@Override
		public void onResult(int code, String info) {
			if (code == 1) {
				if (info ==null || "".equals(info)) {
					appendLog("写卡失败，请尝试重新写卡，如果多次重试仍然失败，请到营业厅咨询！");
					ProgressDialogHelper.closeDialog();
					return;
				}
				try {
					// A reply shorter than 17 characters throws here and is caught below as a
					// failed write, which also closes the progress dialog.
					String result = info.substring(16, 17);
					if ("9".equals(result)) {
						String writeStr = PacketBuilder.extraData;
						if (writeStr == null || "".equals(writeStr)) {
							appendLog("写卡失败，请尝试重新写卡，如果多次重试仍然失败，请到营业厅咨询！");
							ProgressDialogHelper.closeDialog();
							return;
						}
						appendLog("正在写卡，进度：1/4");
						if (cardReader != null)
							cardReader.writeParameterFile(writeStr,
									new WriteStep2Callback());

					} else if ("d".equals(result)) {
						// For a d result, characters 18 to 21 are a fail code; 0380 adds one extra
						// log line before the generic failure message.
						String failCode = info.substring(18, 22);
						if ("0380".equals(failCode)) {
							appendLog("电池电量不足，购电卡授权失败，请更换电池后重试!");
						}
						appendLog("写卡失败，请尝试重新写卡，如果多次重试仍然失败，请到营业厅咨询！");
						ProgressDialogHelper.closeDialog();
					} else {
						appendLog("写卡失败，请尝试重新写卡，如果多次重试仍然失败，请到营业厅咨询！");
						ProgressDialogHelper.closeDialog();
					}

				} catch (Exception ex) {
					appendLog("写卡失败，请尝试重新写卡，如果多次重试仍然失败，请到营业厅咨询！");
					ProgressDialogHelper.closeDialog();
				}
			} else {
				ProgressDialogHelper.closeDialog();
				appendLog(info);
			}
		}
	}

	/**
	 * Same checks as step 1; on success it writes memo to the money file as step 2.
	 */
	class WriteStep2Callback implements ResultCallback {
		@Override
		public void onResult(int code, String info) {
			if (code == 1) {
				if (info ==null || "".equals(info)) {
					appendLog("写卡失败，请尝试重新写卡，如果多次重试仍然失败，请到营业厅咨询！");
					ProgressDialogHelper.closeDialog();
					return;
				}
				try {
					String result = info.substring(16, 17);
					if ("9".equals(result)) {
						String writeStr = "";
						try {
							writeStr = PacketBuilder.memo;
						} catch (Exception e) {
						}
						if (writeStr == null || "".equals(writeStr)) {
							appendLog("写卡失败，请尝试重新写卡，如果多次重试仍然失败，请到营业厅咨询！");
							ProgressDialogHelper.closeDialog();
							return;
						}
						appendLog("正在写卡，进度：2/4");
						if (cardReader != null)
							cardReader.writeMoneyFile(writeStr,
									new WriteStep3Callback());

					} else if ("d".equals(result)) {
						String failCode = info.substring(18, 22);
						if ("0380".equals(failCode)) {
							appendLog("电池电量不足，购电卡授权失败，请更换电池后重试!");
						}
						appendLog("写卡失败，请尝试重新写卡，如果多次重试仍然失败，请到营业厅咨询！");
						ProgressDialogHelper.closeDialog();
					} else {
						appendLog("写卡失败，请尝试重新写卡，如果多次重试仍然失败，请到营业厅咨询！");
						ProgressDialogHelper.closeDialog();
					}
				} catch (Exception ex) {
					appendLog("写卡失败，请尝试重新写卡，如果多次重试仍然失败，请到营业厅咨询！");
					ProgressDialogHelper.closeDialog();
				}
			} else {
				ProgressDialogHelper.closeDialog();
				appendLog(info);
			}
		}
	}

	/**
	 * Same checks again; on success it writes detail to the return file as step 3.
	 */
	class WriteStep3Callback implements ResultCallback {
		@Override
		public void onResult(int code, String info) {
			if (code == 1) {
				if (info ==null || "".equals(info)) {
					appendLog("写卡失败，请尝试重新写卡，如果多次重试仍然失败，请到营业厅咨询！");
					ProgressDialogHelper.closeDialog();
					return;
				}
				try {
					String result = info.substring(16, 17);
					if ("9".equals(result)) {
						String writeStr = "";
						try {
							writeStr = PacketBuilder.detail;
						} catch (Exception e) {
						}
						if (writeStr == null || "".equals(writeStr)) {
							appendLog("写卡失败，请尝试重新写卡，如果多次重试仍然失败，请到营业厅咨询！");
							ProgressDialogHelper.closeDialog();
							return;
						}
						appendLog("正在写卡，进度：3/4");
						if (cardReader != null)
							cardReader.writeReturnFile(writeStr,
									new WriteStep4Callback());

					} else if ("d".equals(result)) {
						String failCode = info.substring(18, 22);
						if ("0380".equals(failCode)) {
							appendLog("电池电量不足，请及时更换电池！");
						}
						appendLog("写卡失败，请尝试重新写卡，如果多次重试仍然失败，请到营业厅咨询！");
						ProgressDialogHelper.closeDialog();
					} else {
						appendLog("写卡失败，请尝试重新写卡，如果多次重试仍然失败，请到营业厅咨询！");
						ProgressDialogHelper.closeDialog();
					}
				} catch (Exception e) {
					appendLog("写卡失败，请尝试重新写卡，如果多次重试仍然失败，请到营业厅咨询！");
					ProgressDialogHelper.closeDialog();
				}
			} else {
				ProgressDialogHelper.closeDialog();
				appendLog(info);
			}
		}
	}

	/**
	 * The last reply closes the progress dialog up front; a 9 at index 16 logs completion and
	 * tells the user to insert the card into the meter.
	 */
	class WriteStep4Callback implements ResultCallback {
		@Override
		public void onResult(int code, String info) {
			ProgressDialogHelper.closeDialog();
			if (code == 1) {
				if (info ==null || "".equals(info)) {
					appendLog("写卡失败，请尝试重新写卡，如果多次重试仍然失败，请到营业厅咨询！");
					ProgressDialogHelper.closeDialog();
					return;
				}
				try {
					String result = info.substring(16, 17);
					if ("9".equals(result)) {
						appendLog("正在写卡，进度：4/4");
						appendLog("写购电卡成功，请插表完成充值！");
						DialogHelper.showSingleButtonDialog(context,
								"写购电卡成功，请插表完成充值！", null);
					} else if ("d".equals(result)) {
						String failCode = info.substring(18, 22);
						if ("0380".equals(failCode)) {
							appendLog("电池电量不足，请及时更换电池！");
						}
						appendLog("写卡失败，请尝试重新写卡，如果多次重试仍然失败，请到营业厅咨询！");
						ProgressDialogHelper.closeDialog();
					} else {
						appendLog("写卡失败，请尝试重新写卡，如果多次重试仍然失败，请到营业厅咨询！");
						ProgressDialogHelper.closeDialog();
					}
				} catch (Exception e) {
					appendLog("写卡失败，请尝试重新写卡，如果多次重试仍然失败，请到营业厅咨询！");
					ProgressDialogHelper.closeDialog();
				}
			} else {
				appendLog(info);
			}
		}
	}

	/**
	 * Polls packet51 when the card count is at least the account count; otherwise it enables the
	 * write button so the missing record can be rewritten.
	 */
	class QueryCheckHandler implements RetryPoller.ResultListener {
		@Override
		public void onResult(String result) {
			ProgressDialogHelper.closeDialog();
			if (result != null && !"".equals(result)) {
				int cardStatus = 0;
				String[] fields = result.split("[|]");
				if (fields.length >= 10) {
					String pkt = fields[2];

					cardStatus = PacketBuilder.expiryValue;
					if (cardStatus >= Integer.parseInt(
							pkt.substring(8, 16), 16)) {
						ProgressDialogHelper.showProgress(context);
						appendLog("正在查询购电数据，请稍待……");
						RetryPoller.startPolling(PacketBuilder.packet51,
								new ReceiptResultHandler(), new long[] { 3000,
										3000, 3000 });
					} else {
						writeButton.setEnabled(true);
						DialogHelper
						.showSingleButtonDialog(
								context,
								"系统与购电卡上的记录不一致，为保障购电信息一致，请您通过“写购电卡”功能补写上次购电记录，并插表后再次读写购电卡。",
								null);
						return;
					}

				} else {
					appendLog("未从您账户上查询到购电记录。");
				}
			} else {
				appendLog("未从您账户上查询到购电记录。");
			}

		}
	}

	/**
	 * Builds the auth packet from fields 13 to 15 and upper-cases it; fields 6, 7 and 12 become
	 * extraData, memo and detail for the write steps.
	 */
	class QueryPrepHandler implements RetryPoller.ResultListener {
		@Override
		public void onResult(String result) {
			if (result != null && !"".equals(result)) {
				String[] fields = result.split("[|]");
				if (fields.length >= 10) {
					String packet = cardInfo.getCardStatus() + fields[13]
							+ fields[14] + fields[15];
					PacketBuilder.memo = fields[7];
					PacketBuilder.detail = fields[12];
					PacketBuilder.extraData = fields[6];

					if (cardReader != null) {
						cardReader.authCard(packet.toUpperCase(),
								new WriteStep1Callback());
						return;
					}
				}
			}
			ProgressDialogHelper.closeDialog();
			appendLog("未从您账户上查询到购电记录。");
			DialogHelper.showSingleButtonDialog(context, "未从您账户上查询到购电记录。",null);
		}
	}

	/**
	 * Shows the pending purchases; field 19 is the count, and a count above zero calls
	 * finalizePacket and enables writing.
	 */
	class ReceiptResultHandler implements RetryPoller.ResultListener {
		@Override
		public void onResult(String result) {

			ProgressDialogHelper.closeDialog();
			if (result != null) {

				String[] fields = result.split("[|]");
				if (fields.length >= 10) {
					try {
						// A reply with fewer than 20 fields throws here; the catch is empty, so
						// the no-record dialog below is shown.
						int size = Integer.valueOf(fields[19]);
						if (size > 0) {

							PacketBuilder.finalizePacket(fields[4], fields[18]);
							writeButton.setEnabled(true);
							String pays = "";
							if (fields.length > 19) {
								// Each payment takes three fields starting at index 20; for
								// example 26 fields give (26-19)/3 = 2 entries, read from fields
								// 20 to 25.
								int count = (fields.length - 19) / 3;
								for (int i = 0; i < count; i++) {
									pays += "\r\n---------------------";
									pays += ("\r\n<--第" + (i + 1) + " 次缴费-->");
									pays += "\r\n缴费金额:"
											+ toYuan(fields[i * 3 + 20]);
									pays += "\r\n缴费日期:" + fields[i * 3 + 21];
									pays += "\r\n缴费类型:"
											+ payTypeName(fields[i * 3 + 22]);
									pays += "\r\n---------------------";
								}
							}

							String message = "户号：" + fields[6] + "\r\n户名："
									+ fields[7] + "\r\n表号：" + fields[17]
									+ "\r\n总金额：" + toYuan(fields[18])
									+ "\r\n本次转卡的购电次数：" + size + pays;

							appendLog(message);
							return;
						}
						DialogHelper
								.showSingleButtonDialog(
										context,
										"购电卡上的信息与待写卡的信息一致，无需进行写卡，请先购电之后再写卡！",
										null);
						return;
					} catch (Exception ex) {
					}
				}
				DialogHelper.showSingleButtonDialog(context, "未从您账户上查询到购电记录。",
						new EmptyClickListener(this));
				appendLog("未从您账户上查询到购电记录。");
			}
		}

		/**
		 * Divides a value given in hundredths by 100, so 1250 becomes 12.5; text that does not
		 * parse returns an empty string.
		 */
		private String toYuan(String raw) {
			String ret = "";
			try {
				ret = String.valueOf(Double.valueOf(raw) / 100F);
			} catch (Exception ex) {

			}
			return ret;
		}

		/**
		 * Maps code 1 to the reversal label and code 0 to the payment label; anything else,
		 * including null, is shown as unknown.
		 */
		private String payTypeName(String typeCode) {
			return (typeCode != null && "1".equals(typeCode)) ? "冲正"
					: ((typeCode != null && "0".equals(typeCode)) ? "缴费" : "未知");
		}
	}

	/**
	 * New text is placed before the old log, so the latest message always appears at the top.
	 */
	public void appendLog(String message) {
		if (logView != null) {
			logView.setText(message + "\r\n" + logView.getText());
		}
	}

	/**
	 * Releases the reader; it should be called when the screen is torn down.
	 */
	public void stop() {
		if (cardReader != null) {
			cardReader.release();
		}
	}

}
