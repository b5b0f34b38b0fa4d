/*
 * Drives a card reader that talks to the phone through the headset jack: byte frames are encoded
 * by CardCodec into 16-bit PCM samples and played out, and replies come back through an
 * AudioRecord wrapped by AudioHelper, which calls onResult. The nextStep field chooses what
 * onResult does with each reply, so verify and write steps chain by setting nextStep and then
 * writing samples. startTest works out CardCodec.byteWidth by trying each entry of
 * widthCandidates, then saves the winner in preferences, and onCreate restores it. Card data
 * arrays, counters and flags live in private fields, and the static accessors at the end let
 * outside code read and set them.
 */
package com.sc.SGPhone.AYActivicy;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;

import unnamed.NetworkRequest;
import unnamed.ReadHandler;
import unnamed.ConfigDialogListener;
import unnamed.TestDialogListener;
import unnamed.TestPlayThread;
import unnamed.ButtonClickListener;
import unnamed.BalanceCallback;
import unnamed.CardReadCallback;
import unnamed.RechargeCallback;
import unnamed.QueryCallback;
import unnamed.AudioHelper;
import unnamed.CardCallback;
import unnamed.CardCodec;
import unnamed.CardFile;
import unnamed.PrefsStore;
import unnamed.ProgressHelper;

public class SetPayCarActivity extends Activity implements CardCallback {
	
	private RelativeLayout topLayout;
	private RelativeLayout indexLayout;
	private Button returnButton;
	private TextView consNoText;
	private TextView consNameText;
	private EditText rmbEdit;
	private TextView logText;
	private Button readDataButton;
	private Button readSetDataButton;
    private Button bxyButton;
    private TextView bxkTsText;
	private Button readConfigButton;
	private Button zkButton;
	
	private AudioHelper audioHelper = null;
	private AudioRecord audioRecord = null;
	AudioTrack audioTrack = null;
	int minBufferSize ;
	ProgressDialog progressDialog;
	
	/**
	 * Indexed by the headset state from AudioHelper.getHeadsetState; checkDeviceStatus only looks
	 * up entries 0 to 2.
	 */
	private String [] resultMessages = {"无插入耳机和话筒","耳机和话筒均插入","仅插入话筒"};
	/**
	 * Filled only through setCardDataA; readCardInfo reads entries 4 and 18, so it needs at least
	 * 19 elements.
	 */
	private String [] cardDataA ;
	/**
	 * Filled through setCardDataB; entry 7 supplies the verify payload and entry 12 the
	 * reverse-write payload.
	 */
	private String [] cardDataB ;
	/**
	 * Filled through setCardDataC; entry 2 supplies the verify payload and entry 7 the transfer
	 * payload.
	 */
	private String [] cardDataC ;
	private long startTime = 0;
	
	private boolean logEnabled = false;
	
	/**
	 * Parallel to cardFileNames: showTestProgress uses the same testIndex to encode one file and
	 * show its name, so both arrays must keep the same order and length (12).
	 */
	public static CardFile [] cardFiles = new CardFile[]{
		CardFile.CARD_RESET,
		CardFile.PARAMETER_FILE,
		CardFile.MONEY_FILE,
		CardFile.FEE_FILE,
		CardFile.FEE_FILE_2,
		CardFile.FEE2_FILE,
		CardFile.FEE2_FILE_2,
		CardFile.RETURN_FILE,
		CardFile.CARD_NO,
		CardFile.CARD_RANDOM,
		CardFile.CARD_INFO,
		CardFile.CARD_RANDOM_LAST};
	
	public static String [] cardFileNames = new String[]{
		"复位",
		"参数文件",
		"钱包文件",
		"费率文件1-1",
		"费率文件1-2",
		"费率文件2-1",
		"费率文件2-2",
		"反写文件",
		"卡序列号",
		"随机数",
		"卡信息",
		"随机数"
	};
	
	/**
	 * Candidate values for CardCodec.byteWidth. successCounts is sized from this array, so adding
	 * a candidate also adds a counter slot.
	 */
	private byte[] widthCandidates = new byte[]{8,10};
	private int widthIndex = 0;
	/**
	 * One success tally per candidate, filled by outside code and read by startTest once
	 * widthIndex reaches the end.
	 */
	private int[] successCounts = new int[widthCandidates.length];
	private int testIndex = 0;
	private short[] sampleBuffer;
	private Handler handler = new ReadHandler(this);
	private String pendingMessage ="";
	/**
	 * nextStep selects the onResult branch. Values 1, 3, 4, 11 and 13 pick a step in a write
	 * chain, and any other value, such as the 0 set by checkDeviceStatus, shows the account
	 * numbers.
	 */
	private int state = 0;
	private String cardInfo = "";
	private int retryCount = 0;
	private String tradeInfo = "";
	private int amount = 0;
	private String readString = "";
	private int cardType = 0;
	private int nextStep= 0;
	private int extraCount = 0;
	private String extraText = "";
	private int statusCode = 0;
	private String cardSerial = "";
	private String cardPayload= "";
	
	private void initState(){
		
	}
	
	/**
	 * Short form that always shows the message, whatever logEnabled holds.
	 */
	private void appendLog(String msg){
		this.appendLog(msg, false);
	}
	
	/**
	 * Prepends, so the newest line is at the top of logText. Debug lines appear only while
	 * logEnabled is true, and non-debug lines always appear.
	 */
	private void appendLog(String msg,boolean debug){
		if(debug&&this.logEnabled)
			logText.setText(msg+"\r\n"+logText.getText());
		else if(!debug)
			logText.setText(msg+"\r\n"+logText.getText());
	}
	
	/**
	 * Reads the input as a hex count of cents and returns it with two decimals. For example "1F4"
	 * parses to 500, which gives "5.00". If parsing fails, buy stays 0 and the result is "0.00".
	 */
	private String formatAmount(String buyRemain){
		double buy = 0;
		try{
			buy =  Integer.parseInt(buyRemain,16);
		}catch(Exception e){
		}
		
		try{
			DecimalFormat df = new DecimalFormat("0.00");
			buyRemain = df.format(buy/100);
		}catch(Exception e){
			
		}
		return buyRemain;
	}
	
	/**
	 * Runs once per candidate width. While widthIndex is in range it plays the current test frame.
	 * Once widthIndex equals widthCandidates.length it picks the winner, saves it and resets
	 * widthIndex to 0.
	 */
	private void startTest(){
		if(widthIndex==widthCandidates.length){
			
			int max = 0;
			int maxIndex = 0;
			for(int i=0;i<successCounts.length;i++){
				// Uses >=, so a tie goes to the later candidate. With counts {5,5}, index 1 wins
				// and the width is 10.
				if(successCounts[i]>=max){
					max = successCounts[i];
					maxIndex = i;
				}
			}
			
			String w = Integer.toHexString(widthCandidates[maxIndex]).toUpperCase();
			widthIndex = 0;
			
		    if(progressDialog!=null){
		    	progressDialog.dismiss();
		    	progressDialog = null;
		    }
		    
			AlertDialog.Builder dialog = new AlertDialog.Builder(this)
				.setTitle("提示")
				.setMessage("采用长度为："+widthCandidates[maxIndex]+"\r\b测试次数："+cardFiles.length +"\r\b成功次数："+successCounts[maxIndex])
				.setNegativeButton("确定", new TestDialogListener(this));
			
				dialog.show();
			
			// Stored as a decimal string, which is the form onCreate parses back with
			// Integer.valueOf.
			PrefsStore.put(this, "voicecommconfig", "bytewidth", String.valueOf(widthCandidates[maxIndex]));
			CardCodec.byteWidth =widthCandidates[maxIndex];
			return;
		}else{
			// The codec width must be set before showTestProgress encodes sampleBuffer, because
			// the encoding depends on it.
			CardCodec.byteWidth =widthCandidates[widthIndex];
			showTestProgress();
			// The thread is started and then given 500 ms before playback, so whatever it does
			// runs ahead of the samples being played.
			new TestPlayThread(this).start();
			try {
				Thread.sleep(500);
			} catch (InterruptedException e1) {
			}
			audioTrack.play();
			// AudioTrack is in stream mode, so this write blocks until the whole buffer has been
			// queued, and only then is stop called.
			audioTrack.write(sampleBuffer, 0, sampleBuffer.length);
			
			audioTrack.stop();
		}
	}
	/**
	 * Encodes cardFiles[testIndex] into sampleBuffer, which startTest then plays, so it must run
	 * before that playback. It creates the progress dialog only once and updates its message on
	 * later calls.
	 */
	private void showTestProgress(){
		sampleBuffer = CardCodec.encodeFile(cardFiles[testIndex]);
		    if(progressDialog==null)
		       progressDialog = ProgressDialog.show(SetPayCarActivity.this, "", "正在初始化参数，请稍等……");
		    progressDialog.setMessage("正在测试"+cardFileNames[testIndex]+",请稍等……");
			
	}
	
	private void hideKeyboard(){
		try{
			InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(this.rmbEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}catch(Exception e){
			
		}
	}
	
	/**
	 * Checks that the amount parses as a number greater than zero, then sends the recharge request
	 * and returns at once. The progress indicator stays up for RechargeCallback to handle. Empty,
	 * non-numeric and non-positive input all fall through to the same message, a toast and
	 * ProgressHelper.dismiss.
	 */
	private void doRecharge(){
		String rmbStr = rmbEdit.getText().toString();
		String msg = "";
		if(rmbStr==null||rmbStr.equals("")){
			msg ="充值金额填写有问题，请重新填写！";
		}else{
			try{
				// Non-numeric text makes Double.valueOf throw NumberFormatException, which the
				// catch below turns into the error message.
				if(Double.valueOf(rmbStr)>0){
					msg = this.audioHelper.buildRechargeRequest(rmbStr);
					// Logged as a debug line, so it shows only when logEnabled is set.
					this.appendLog(msg, true);
					new NetworkRequest().send(this.audioHelper.buildRechargeRequest(rmbStr), new RechargeCallback(this, null));
					return;
				}else{
					msg="充值金额填写有问题，请重新填写！";
				}
			}catch(Exception e){
				msg="充值金额填写有问题，请重新填写！";
			}
		}
		appendLog(msg);
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
		ProgressHelper.dismiss();
	}
	
	/**
	 * Does nothing until cardDataA has been set. Builds the card-read request from entries 4 and
	 * 18 of that array.
	 */
	private void readCardInfo(){
		
		if(cardDataA!=null){
		   this.appendLog(this.audioHelper.buildBalanceRequest(),true);
		   new NetworkRequest().send(audioHelper.buildCardReadRequest(cardDataA[4], cardDataA[18]),
				   new CardReadCallback(this));
		}
	}
	
	private void queryPayInfo(){
		this.appendLog(this.audioHelper.buildQueryRequest(),true);
		new NetworkRequest().send(this.audioHelper.buildQueryRequest(), new QueryCallback(this, null));
	}
	
	/**
	 * Resets nextStep to 0, so the next onResult takes the default branch: it fills in the account
	 * fields, enables buttons and asks for the balance. encodeOption is set and the callback
	 * registered before startRead, so replies reach this activity with the expected encoding.
	 */
	private void checkDeviceStatus(){
		nextStep=0;
		int result = this.audioHelper.getHeadsetState();
		if(result>=0&&result<=2){
			this.appendLog(this.resultMessages[result]);
		}else{
			this.appendLog("错误信息:"+result);
		}
		
		CardCodec.encodeOption=  6;
		this.audioHelper.setCallback(this);
		this.audioHelper.startRead();
	}
	
	/**
	 * Handles the reply after a reverse or transfer write (nextStep 4). Character 16 decides the
	 * outcome. A reply shorter than 17 characters throws in substring and is reported as a
	 * failure.
	 */
	private void checkRewriteResult(){
		String result = audioHelper.readResult();
		appendLog(result,true);
		String msg = "";
			if(result!=null&&!"".equals(result)){
				try{
					// character 16 of the reply holds the status: "9" ok, "d" error
					String code = result.substring(16,17);
					if("9".equals(code)){
						msg = "反写卡信息成功！";
						appendLog(msg);
						Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
						ProgressHelper.dismiss();
					}else if("d".equals(code)){
						// On a "d" status, characters 17 to 21 hold an error code. For "e0380" the
						// battery message is logged, and after it the generic failure message is
						// logged as well.
						String error = result.substring(17,22);
						if("e0380".equals(error)){
							msg = "电池电量不足！";
							appendLog(msg);
						}
							msg = "反写卡信息失败！";
						appendLog(msg);
						ProgressHelper.dismiss();
					}else{
						msg = "反写卡信息失败！";
						appendLog(msg);
						ProgressHelper.dismiss();
					}
				}catch(Exception e){
					msg = "反写卡信息失败！";
					appendLog(msg);
					ProgressHelper.dismiss();
				}
			}else{
				msg = "反写卡信息失败！";
				appendLog(msg);
				ProgressHelper.dismiss();
			}
	}
	
	/**
	 * Wraps cardDataC[7] in a write frame. If the array or entry is missing, the exception is
	 * caught, data stays empty, and the chain ends with the success message instead of a write.
	 */
	private void writeTransferData(){
		this.appendLog("正在写转卡反写信息！");
		String data ="";
		try{
			data = cardDataC[7];
		}catch(Exception e){
			
		}
		if(data!=null&&!"".equals(data)){
			// frame: header, payload, checksum byte, end byte 22
			byte[] transferData = CardCodec.hexToBytes(data);
			// The frame size is header plus payload plus two trailing bytes, so the last two slots
			// are free for the checksum and end byte.
			byte[] package2 = new byte[transferData.length+CardCodec.writeFrameHeader.length+2];
			System.arraycopy(CardCodec.writeFrameHeader, 0, package2, 0, CardCodec.writeFrameHeader.length);
			System.arraycopy(transferData, 0, package2, CardCodec.writeFrameHeader.length, transferData.length);

			byte[] result = package2;

			// Overwrites header byte 11 with payload length plus 4. For an 8-byte payload it
			// becomes 12. This assumes writeFrameHeader has more than 11 bytes.
			result[11] = (byte) (transferData.length + 4);
			result[result.length - 2] = (byte) CardCodec.checksum(result, 2,
					result.length - 4);
			result[result.length - 1] = (byte) 22;

			this.appendLog(CardCodec.bytesToHex(result), true);

			short[] shorts = CardCodec.encodeFrame(result, CardCodec.encodeOption);
			// nextStep must be set before writing, so the reply to this frame goes to
			// checkRewriteResult.
			nextStep = 4;
			this.audioHelper.prepareWrite();
			this.audioHelper.writeSamples(shorts);
		}else{
			String msg = "转写卡信息成功！";
			appendLog(msg);
			ProgressHelper.dismiss();
		}
	}
	
	/**
	 * Same framing as writeTransferData but built from cardDataB[12]. Here a missing or empty
	 * payload counts as a verification failure, not a success.
	 */
	private void writeReverseCard(){
		this.appendLog("正在写反写卡信息！");
		String data ="";
		try{
			data = cardDataB[12];
		}catch(Exception e){
			
		}
		if(data!=null&&!"".equals(data)){
			byte[] transferData = CardCodec.hexToBytes(data);
			byte[] package2 = new byte[transferData.length+CardCodec.writeFrameHeader.length+2];
			System.arraycopy(CardCodec.writeFrameHeader, 0, package2, 0, CardCodec.writeFrameHeader.length);
			System.arraycopy(transferData, 0, package2, CardCodec.writeFrameHeader.length, transferData.length);

			byte[] result = package2;

			result[11] = (byte) (transferData.length + 4);
			result[result.length - 2] = (byte) CardCodec.checksum(result, 2,
					result.length - 4);
			result[result.length - 1] = (byte) 22;

			this.appendLog(CardCodec.bytesToHex(result), true);

			short[] shorts = CardCodec.encodeFrame(result, CardCodec.encodeOption);
			nextStep = 4;
			this.audioHelper.prepareWrite();
			this.audioHelper.writeSamples(shorts);
		}else{
			String msg = "反写信息验证失败！";
			appendLog(msg);
			ProgressHelper.dismiss();
		}
	}
	
	/**
	 * Handles nextStep 11. On a "9" status it builds a fixed 30-byte verify frame from
	 * cardDataB[7] and sets nextStep 13, so the reply leads on to writeReverseCard.
	 */
	private void writeCardVerify(){
		String result = this.audioHelper.readResult();
		appendLog(result,true);
		String msg = "";
			if(result!=null&&!"".equals(result)){
				try{
					String code = result.substring(16,17);
					if("9".equals(code)){
						String data ="";
						try{
							data = cardDataB[7];
						}catch(Exception e){
							
						}
						if(data!=null&&!"".equals(data)){
							msg = "获取待转卡验证信息成功，正在写卡！";
							appendLog(msg);
							
							// Fixed size: the header and verify payload must fit in the first 28
							// bytes. Otherwise arraycopy throws, and the outer catch reports the
							// failure.
							byte[] package2 = new byte[30];
							byte[] verifyData = CardCodec.hexToBytes(data);
							System.arraycopy(CardCodec.verifyFrameHeader, 0, package2, 0,  CardCodec.verifyFrameHeader.length);
							System.arraycopy(verifyData, 0, package2,  CardCodec.verifyFrameHeader.length, verifyData.length);
							
							byte[] result2 = package2;
							
							result2[11] = (byte) (verifyData.length + 4);
							// Checksum goes in byte 28 and the end byte 22 in byte 29, the last
							// two slots of the 30-byte frame.
							result2[28] = (byte) CardCodec.checksum(result2, 2, 26);
							result2[29] = (byte)22;
							
							this.appendLog(CardCodec.bytesToHex(result2),true);
							
							short[] shorts = CardCodec.encodeFrame(result2, CardCodec.encodeOption);
							
							nextStep = 13;
							this.audioHelper.prepareWrite();
							this.audioHelper.writeSamples(shorts);
						}else{
							msg = "待转卡验证信息失败！";
							appendLog(msg);
							ProgressHelper.dismiss();
						}
					}else if("d".equals(code)){
						String error = result.substring(17,22);
						if("e0380".equals(error)){
							msg = "电池电量不足！";
							appendLog(msg);
						}
							msg = "待转卡验证信息失败！";
						appendLog(msg);
						ProgressHelper.dismiss();
					}else{
						msg = "待转卡验证信息失败！";
						appendLog(msg);
						ProgressHelper.dismiss();
					}
				}catch(Exception e){
					msg = "待转卡验证信息失败！";
					appendLog(msg);
					ProgressHelper.dismiss();
				}
			}else{
				msg = "待转卡验证信息失败！";
				appendLog(msg);
				ProgressHelper.dismiss();
			}
	}
	
	@Override
	public void onResult(boolean successed) {
		// Starts the transfer chain, with step 1 leading to 3 and then 4. This class never sets
		// nextStep to 1 or 11 itself; those values come only through setNextStep.
		if(nextStep==1){
			String result = audioHelper.readResult();
			appendLog(result,true);
			String msg = "";
				if(result!=null&&!"".equals(result)){
					try{
						String code = result.substring(16,17);
						if("9".equals(code)){
							String data ="";
							try{
								// Verify payload for the transfer chain. If it is empty, no frame
								// is sent and the chain ends as a success.
								data = cardDataC[2];
							}catch(Exception e){
								
							}
							if(data!=null&&!"".equals(data)){
								msg = "获取转卡验证信息成功，正在写卡！";
								appendLog(msg);
								
								byte[] package2 = new byte[30];
								byte[] verifyData = CardCodec.hexToBytes(data);
								System.arraycopy(CardCodec.verifyFrameHeader, 0, package2, 0,  CardCodec.verifyFrameHeader.length);
								System.arraycopy(verifyData, 0, package2,  CardCodec.verifyFrameHeader.length, verifyData.length);
								
								byte[] result2 = package2;
								
								result2[11] = (byte) (verifyData.length + 4);
								result2[28] = (byte) CardCodec.checksum(result2, 2, 26);
								result2[29] = (byte)22;
								
								this.appendLog(CardCodec.bytesToHex(result2),true);
								
								short[] shorts = CardCodec.encodeFrame(result2, CardCodec.encodeOption);
								
								// Step 3 handles the answer to this verify frame, and on success
								// writes the transfer data.
								nextStep = 3;
								this.audioHelper.prepareWrite();
								this.audioHelper.writeSamples(shorts);
							}else{
								msg = "转写卡信息成功！";
								appendLog(msg);
								ProgressHelper.dismiss();
							}
						}else if("d".equals(code)){
							String error = result.substring(17,22);
							if("e0380".equals(error)){
								msg = "电池电量不足！";
								appendLog(msg);
							}
								msg = "转写卡信息失败！";
							appendLog(msg);
							ProgressHelper.dismiss();
						}else{
							msg = "转写卡信息失败！";
							appendLog(msg);
							ProgressHelper.dismiss();
						}
					}catch(Exception e){
						msg = "转写卡信息失败！";
						appendLog(msg);
						ProgressHelper.dismiss();
					}
				}else{
					try{
						// Waits two seconds before reporting an empty reply as failed.
						Thread.sleep(2000);
					}catch(Exception e){
						
					}
					msg = "转写卡信息失败！";
					appendLog(msg);
					ProgressHelper.dismiss();
				}
			
		}else if(nextStep==3){
			String result = audioHelper.readResult();
			appendLog(result,true);
			String msg = "";
				if(result!=null&&!"".equals(result)){
					try{
						String code = result.substring(16,17);
						if("9".equals(code)){
							msg = "转卡信息成功！";
							appendLog(msg);
							Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
							// Moves to step 4: writeTransferData frames cardDataC[7] and sets
							// nextStep to 4.
							this.writeTransferData();
						}else if("d".equals(code)){
							String error = result.substring(17,22);
							if("e0380".equals(error)){
								msg = "电池电量不足！";
								appendLog(msg);
							}
								msg = "转写卡信息失败！";
							appendLog(msg);
							ProgressHelper.dismiss();
						}else{
							msg = "转写卡信息失败！";
							appendLog(msg);
							ProgressHelper.dismiss();
						}
					}catch(Exception e){
						msg = "转写卡信息失败！";
						appendLog(msg);
						ProgressHelper.dismiss();
					}
				}else{
					msg = "转写卡信息失败！";
					appendLog(msg);
					ProgressHelper.dismiss();
				}
			}else if(nextStep==4){
				// Step 4 is the last step of both chains: the reply to the final write frame.
				this.checkRewriteResult();
		}else if(nextStep==11){
			// Step 11 starts the reverse chain: 11 leads to 13, then to writeReverseCard, then to
			// 4.
			writeCardVerify();
		}else if(nextStep==13){
			String result = audioHelper.readResult();
			appendLog(result,true);
			String msg = "";
				if(result!=null&&!"".equals(result)){
					try{
						String code = result.substring(16,17);
						if("9".equals(code)){
							msg = "转写卡信息成功！";
							appendLog(msg);
							Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
							// writeReverseCard sets nextStep to 4 before writing, so its reply
							// also ends in checkRewriteResult.
							this.writeReverseCard();
						}else if("d".equals(code)){
							String error = result.substring(17,22);
							if("e0380".equals(error)){
								msg = "电池电量不足！";
								appendLog(msg);
							}
								msg = "转写卡验证信息失败！";
							appendLog(msg);
							ProgressHelper.dismiss();
						}else{
							msg = "转写卡信息失败！";
							appendLog(msg);
							ProgressHelper.dismiss();
						}
					}catch(Exception e){
						msg = "转写卡信息失败！";
						appendLog(msg);
						ProgressHelper.dismiss();
					}
				}else{
					msg = "转写卡信息失败！";
					appendLog(msg);
					ProgressHelper.dismiss();
				}
		}else{
			// Default branch, reached after checkDeviceStatus resets nextStep to 0. It shows the
			// numbers read from the card, unlocks the two buttons disabled in onCreate and
			// requests the balance.
			this.consNoText.setText("户号："+this.audioHelper.getConsNo());
		    this.consNameText.setText("表号："+this.audioHelper.getMeterNo());
		    readSetDataButton.setEnabled(true);
		    bxyButton.setEnabled(true);
		    this.appendLog(this.audioHelper.buildBalanceRequest(),true);
		    new NetworkRequest().send(this.audioHelper.buildBalanceRequest(),
					new BalanceCallback(this));
			
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.set_read_activity_main);
		
		topLayout = (RelativeLayout)findViewById(R.id.relative_top);
		
		indexLayout = (RelativeLayout)findViewById(R.id.indexLayout);
		
		returnButton = (Button)findViewById(R.id.btn_cons_return);
		returnButton.setOnClickListener(new ButtonClickListener(this));
		
		
		
		consNoText = (TextView)findViewById(R.id.txt_cons_no);
		consNoText.setText("户号：");
		consNameText = (TextView)findViewById(R.id.txt_cons_name);
		consNameText.setText("户名：");
		
		rmbEdit =(EditText) findViewById(R.id.edt_rmb);
		
		logText = (TextView)findViewById(R.id.txt_log);
		logText.setMovementMethod(ScrollingMovementMethod.getInstance());

		readDataButton = (Button)findViewById(R.id.btn_readdata_new);
		readDataButton.setOnClickListener(new ButtonClickListener(this));
		
		readSetDataButton = (Button)findViewById(R.id.btn_readsetdata);
		readSetDataButton.setOnClickListener(new ButtonClickListener(this));

	    bxyButton = (Button)findViewById(R.id.btn_bxy);
	    bxyButton.setOnClickListener(new ButtonClickListener(this));
	    bxkTsText = (TextView)findViewById(R.id.txt_cons_bxk_ts);
	    bxkTsText.setOnClickListener(new ButtonClickListener(this));
		// These two stay disabled until a default-branch onResult has shown the account numbers.
		readSetDataButton.setEnabled(false);
		bxyButton.setEnabled(false);
		readConfigButton = (Button)findViewById(R.id.btn_readdata_new_config);
		readConfigButton.setOnClickListener(new ButtonClickListener(this));
		
		zkButton = (Button)findViewById(R.id.btn_zk);
		zkButton.setOnClickListener(new ButtonClickListener(this));
		
		initState();
		
		// Playback and recording both use 44100 Hz 16-bit PCM, so sample buffers from CardCodec
		// play at the rate the reader expects. The recorder gets a fixed 225000-byte buffer, and
		// the track gets only the minimum size because it streams.
		minBufferSize = AudioTrack.getMinBufferSize(44100, AudioFormat.CHANNEL_CONFIGURATION_MONO,
                   AudioFormat.ENCODING_PCM_16BIT);
		audioRecord = new AudioRecord(
				MediaRecorder.AudioSource.MIC,
				44100,
				AudioFormat.CHANNEL_IN_DEFAULT,
				AudioFormat.ENCODING_PCM_16BIT, 225000);
		
		audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 44100, AudioFormat.CHANNEL_OUT_DEFAULT,
				AudioFormat.ENCODING_PCM_16BIT, minBufferSize, AudioTrack.MODE_STREAM);
		
		audioHelper = new AudioHelper(this);
		audioHelper.setRecorder(audioRecord);
		
		// With no saved width, a dialog offers to run the calibration. Otherwise the saved decimal
		// value, written by startTest as 8 or 10, becomes CardCodec.byteWidth.
		String widthStr = PrefsStore.get(this, "voicecommconfig", "bytewidth");
		if(widthStr==null||"".equals(widthStr)){
			AlertDialog.Builder dialog = new AlertDialog.Builder(this)
			.setTitle("提示")
			.setMessage("当前未配置解析宽度信息，是否现在配置！")
			.setNegativeButton("确定", new ConfigDialogListener(this));
		
			dialog.show();
		}else{
			int w = Integer.valueOf(widthStr);
			CardCodec.byteWidth = (byte)w;
			String w1 = Integer.toHexString(w).toUpperCase();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back closes the activity and returns true to consume the key. All other keys go to the
		// default handling.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			SetPayCarActivity.this.finish();
			break;
		default:
			return super.onKeyDown(keyCode, event);
		}

		return true;
	}
	
	
	@Override
	protected void onDestroy() {
		// Only the recorder is released here. Any exception from release is ignored so that
		// super.onDestroy still runs.
		try{
			audioRecord.release();
		}catch(Exception e){
			
		}
		
		super.onDestroy();
	}
	
	
	/**
	 * The static accessors below give outside code access to private fields and methods. Each
	 * takes the activity as its first argument.
	 */
	public static String getCardSerial(SetPayCarActivity arg0) {
		return arg0.cardSerial;
	}

	

	public static int getStatusCode(SetPayCarActivity arg0) {
		return arg0.statusCode;
	}



	public static String[] getCardDataC(SetPayCarActivity arg0) {
		return arg0.cardDataC;
	}

	public static String getCardPayload(SetPayCarActivity arg0) {
		return arg0.cardPayload;
	}

	public static int getTestIndex(SetPayCarActivity arg0) {
		return arg0.testIndex;
	}

	/**
	 * Must stay below cardFiles.length (12), because showTestProgress indexes cardFiles and
	 * cardFileNames with it.
	 */
	public static void setTestIndex(SetPayCarActivity arg1, int arg2) {
		arg1.testIndex = arg2;
	}

	public static void setStartTime(SetPayCarActivity arg1, long arg2) {
		arg1.startTime = arg2;
	}

	public static void setAudioRecord(SetPayCarActivity arg1, AudioRecord arg2) {
		arg1.audioRecord = arg2;
	}

	
	public static void setPendingMessage(SetPayCarActivity arg1, String arg2) {
		arg1.pendingMessage = arg2;
	}

	public static void logWithFlag(SetPayCarActivity arg1, String arg2, boolean arg3) {
		arg1.appendLog(arg2, arg3);
	}

	public static void setLogEnabled(SetPayCarActivity arg1, boolean arg2) {
		arg1.logEnabled = arg2;
	}

	/**
	 * startTest loops over this array and uses the winning index in widthCandidates. The
	 * replacement must therefore be no longer than widthCandidates.
	 */
	public static void setSuccessCounts(SetPayCarActivity arg1, int[] arg2) {
		arg1.successCounts = arg2;
	}

	public static void setCardDataA(SetPayCarActivity activity, String[] cardDatas) {
		activity.cardDataA = cardDatas;
	}

	/**
	 * startTest treats widthIndex equal to widthCandidates.length as the signal that every
	 * candidate has been tried.
	 */
	public static void setWidthIndex(SetPayCarActivity arg1, int arg2) {
		arg1.widthIndex = arg2;
	}

	public static void logMessage(SetPayCarActivity arg1, String arg2) {
		arg1.appendLog(arg2);
	}

	public static void setCardDataB(SetPayCarActivity activity,String[] cardDatas) {
		activity.cardDataB = cardDatas;
	}

	public static int[] getSuccessCounts(SetPayCarActivity arg0) {
		return arg0.successCounts;
	}

	public static int getWidthIndex(SetPayCarActivity arg0) {
		return arg0.widthIndex;
	}

	public static void setState(SetPayCarActivity arg1, int arg2) {
		arg1.state = arg2;
	}

	public static void setTradeInfo(SetPayCarActivity activity, String tradeInfo) {
		activity.tradeInfo = tradeInfo;
	}

	public static void setCardDataC(SetPayCarActivity activity,String[] cardDatas) {
		activity.cardDataC = cardDatas;
	}

	/**
	 * Each call either plays the test frame for the current widthIndex or, once all candidates are
	 * done, finishes the calibration.
	 */
	public static void startTest(SetPayCarActivity arg0){
		arg0.startTest();
	}
	
	public static void setRetryCount(SetPayCarActivity arg1, int arg2) {
		arg1.retryCount = arg2;
	}

	public static void setCardInfo(SetPayCarActivity arg1, String arg2) {
		arg1.cardInfo = arg2;
	}
	
	public static void hideKeyboardFor(SetPayCarActivity arg0){
		arg0.hideKeyboard();
	}

	public static void setCardType(SetPayCarActivity arg1, int arg2) {
		arg1.cardType = arg2;
	}

	public static void setReadString(SetPayCarActivity arg1, String arg2) {
		arg1.readString = arg2;
	}
	
	public static void doRechargeFor(SetPayCarActivity arg0){
		arg0.doRecharge();
	}

	public static void readCardInfoFor(SetPayCarActivity arg0){
		arg0.readCardInfo();
	}

	/**
	 * Picks the branch that the next onResult runs; see the nextStep field for the values.
	 */
	public static void setNextStep(SetPayCarActivity arg1, int arg2) {
		arg1.nextStep = arg2;
	}

	public static void setCardSerial(SetPayCarActivity activity, String cardNum) {
		activity.cardSerial = cardNum;
	}

	public static String formatAmountFor(SetPayCarActivity arg0,String arg1) {
		 return arg0.formatAmount(arg1);
	}

	

	public static AudioHelper getAudioHelper(SetPayCarActivity arg0) {
		return arg0.audioHelper;
	}

	public static void queryPayInfoFor(SetPayCarActivity arg0){
		arg0.queryPayInfo();
	}

	public static void setAmount(SetPayCarActivity arg1, int arg2) {
		arg1.amount = arg2;
	}

	/**
	 * Calling this resets nextStep, so any write chain still in progress is abandoned.
	 */
	public static void checkDeviceStatusFor(SetPayCarActivity arg0){
		arg0.checkDeviceStatus();
	}

	public static void setStatusCode(SetPayCarActivity arg1, int arg2) {
		arg1.statusCode = arg2;
	}

	public static void setCardPayload(SetPayCarActivity arg1, String arg2) {
		arg1.cardPayload = arg2;
	}

	/**
	 * Returns the field itself, so changes made by the caller alter the messages checkDeviceStatus
	 * shows.
	 */
	public static String[] getResultMessages(SetPayCarActivity activity) {
		return activity.resultMessages;
	}

	

	public static byte[] getWidthCandidates(SetPayCarActivity arg0) {
		return arg0.widthCandidates;
	}

	

	public static long getStartTime(SetPayCarActivity arg0) {
		return arg0.startTime;
	}

	public static boolean isLogEnabled(SetPayCarActivity arg0) {
		return arg0.logEnabled;
	}

	public static AudioRecord getAudioRecord(SetPayCarActivity arg0) {
		return arg0.audioRecord;
	}

	/**
	 * The ReadHandler built with this activity when the instance was created.
	 */
	public static Handler getHandler(SetPayCarActivity arg0) {
		return arg0.handler;
	}

	public static int getState(SetPayCarActivity arg0) {
		return arg0.state;
	}

	public static String getPendingMessage(SetPayCarActivity arg0) {
		return arg0.pendingMessage;
	}

	public static int getRetryCount(SetPayCarActivity arg0) {
		return arg0.retryCount;
	}

	public static TextView getConsNoText(SetPayCarActivity arg0) {
		return arg0.consNoText;
	}

	public static TextView getConsNameText(SetPayCarActivity arg0) {
		return arg0.consNameText;
	}

	public static String getCardInfo(SetPayCarActivity arg0) {
		return arg0.cardInfo;
	}

	public static String[] getCardDataB(SetPayCarActivity arg0) {
		return arg0.cardDataB;
	}

	public static int getCardType(SetPayCarActivity arg0) {
		return arg0.cardType;
	}

	public static String getReadString(SetPayCarActivity arg0) {
		return arg0.readString;
	}

	public static String getTradeInfo(SetPayCarActivity arg0) {
		return arg0.tradeInfo;
	}

	public static int getAmount(SetPayCarActivity arg0) {
		return arg0.amount;
	}
}
