/*
 * Drives a card read over an audio headset reader as a chain of steps. Each entry of cardFiles is
 * sent with readField, and the reply comes back through StepCallback into onReadResult, which
 * stores the value in cardData, retries or advances, and at the end reports through callback.
 * Before the first step, checkRecordPermission either starts at once or shows a dialog whose
 * handler runs a CardCalibrator; a newly created reader first reports through ReadStartCallback.
 * The dialog and listener classes in this package read and change the package-private fields
 * (cardFiles, fileIndex, failCount, initializing, progressDialog), so they share this state. Write
 * operations take a separate path, startOperation with AuthCallback, and report through
 * resultCallback with their own retry count.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

public class CardReadController {

    /**
     * Created lazily by startReading and reused afterwards; readField and startOperation each set
     * its listener before sending a command.
     */
    private AudioHeadsetReader reader;
    Context context;
    /**
     * Receives progress text with state 9 after each read step, and state 4 messages forwarded
     * from the calibrator; may be null.
     */
    ResultCallback progressCallback;
    /**
     * Final result of a read sequence, set by readFiles, readSingleFile and readAllCards and
     * called only from notifyResult.
     */
    private ResultCallback callback;

    /**
     * Values gathered by the read steps; replaced with a new instance by readAllCards and
     * ReadStartCallback, and set to null by release.
     */
    CardInfo cardData;

    ProgressDialog progressDialog;
    /**
     * Non-null only while a calibration started by RecordPermissionClick runs;
     * RecorderStartCallback stops it and sets it back to null.
     */
    CardCalibrator permissionHelper;

    /**
     * Reported with state 2 or 3 when a read sequence fails, and with state 2 when the user
     * cancels from the retry dialog.
     */
    String readErrorMsg = "读卡失败，请按照以下提供信息检查您的设备状态：\r\n"
            + "1、指示灯是否常红色闪烁或绿色常亮（检查电源打开、重新插卡、电池电量不足）\r\n"
            + "2、检查设备耳机头是否插好\r\n"
            + "3、部分手机需要设置声音中关闭Hi-Fi、滤音等音效\r\n"
            + "4、购电卡的芯片须朝设备的正面\r\n"
            + "5、可能您的购电卡已经损坏";
    private String readDoneMsg = "读取完成！";

    /**
     * Reported by AuthCallback with state 2 once the write retries run out.
     */
    private String writeErrorMsg = "读写卡失败，请按照以下提供信息检查您的设备状态：\r\n"
            + "1、指示灯是否常红色闪烁或绿色常亮（检查电源打开、重新插卡、电池电量不足）\r\n"
            + "2、检查设备耳机头是否插好\r\n"
            + "3、部分手机需要设置声音中关闭Hi-Fi、滤音等音效\r\n"
            + "4、购电卡的芯片须朝设备的正面\r\n"
            + "5、可能您的购电卡已经损坏";

    /**
     * Ordered steps of the current read, indexed by fileIndex; the public read methods replace it,
     * and this default list begins with CARD_RESET.
     */
    CardCommand[] cardFiles = new CardCommand[]{CardCommand.CARD_RESET, CardCommand.PARAMETER_FILE,
            CardCommand.MONEY_FILE, CardCommand.FEE_FILE, CardCommand.FEE_FILE_2, CardCommand.RETURN_FILE, CardCommand.CARD_NO,
            CardCommand.CARD_RANDOM, CardCommand.CARD_INFO
    };

    /**
     * Consecutive failures on the current step; any stored value or reset reply sets it back to 0,
     * and reaching 4 ends the sequence.
     */
    int failCount = 0;
    int fileIndex = 0;

    /**
     * Shared one-shot flag, set before a new reader or calibrator is created and cleared by the
     * callback that acts on it, so repeated status reports do nothing.
     */
    boolean initializing = false;
    /**
     * Write resends used so far for the current operation; AuthCallback allows up to 3 before
     * reporting failure.
     */
    private int retryCount = 0;
    /**
     * Saved by startOperation, together with operation, so AuthCallback can resend the same write
     * on retry.
     */
    private String authData = "";
    private CardWriteType operation;
    /**
     * Receives results of write operations, kept apart from callback, which serves reads.
     */
    private ResultCallback resultCallback;

    public CardReadController(Context context) {
        this.context = context;
        cardData = new CardInfo();
    }

    /**
     * Handles one step reply and decides whether to advance, retry or stop. State 1 with a
     * non-empty result stores it and moves on; state 1 with an empty result and state 2 both count
     * as failures, and because fileIndex is unchanged the same step is sent again; any other state
     * ends the read at once with state 3. For example, three failures followed by a success
     * continue normally, but four failures in a row on one step stop the sequence.
     */
    private void onReadResult(int state, String result) {
        switch (state) {
            case 1: {
                // A reset step has no value to store, so any state 1 reply advances, even an empty
                // one.
                if (cardFiles[fileIndex] == CardCommand.CARD_RESET) {
                    fileIndex++;
                    failCount = 0;
                } else if (result != null && !"".equals(result)) {
                    this.writeField(cardFiles[fileIndex], result);

                    fileIndex++;
                    failCount = 0;
                } else {
                    failCount++;
                }

                break;
            }
            case 2:
                failCount++;
                break;
            default: {
                notifyResult(3, this.readErrorMsg);
                return;
            }
        }
        // On the fourth consecutive failure the sequence stops instead of resending.
        if (failCount == 4) {
            // Failure at index 0 or 1 shows a non-cancellable dialog whose buttons lead to
            // RereadClick, ReinitClick or CancelClick; failure at a later index reports state 2
            // directly.
            if (fileIndex <= 1) {
                AlertDialog.Builder ab = new AlertDialog.Builder(context);
                ab.setTitle("读取数据失败").setMessage("您可以选择以下操作：\n"
                        + "\n"
                        + "1.重新读取：建议您重新插拔购电宝及电卡，待指示灯亮起后，再进行此操作\n"
                        + "2.重新初始化：若您更换过购电宝，建议重新初始化\n"
                        + "3.取消：取消读取数据。\n").setNeutralButton("重新读取", new RereadClick(this)).setNegativeButton("重新初始化",
                                new ReinitClick(this)).setPositiveButton("取消", new CancelClick(this)).setCancelable(false).show();
            } else {
                notifyResult(2, this.readErrorMsg);
            }

        } else {
            // Progress is steps done over total, e.g. 3/9 after three steps of the default list.
            if (this.progressDialog != null) {
                if (this.progressCallback != null) {
                    this.progressCallback.onResult(9, "正在读卡，读取进度[" + fileIndex + "/" + cardFiles.length + "]");
                }

                this.progressDialog.setMessage("正在读卡，读取进度[" + fileIndex + "/" + this.cardFiles.length + "],请稍等……");
            }

            // fileIndex reaches the length only after the last step advanced, so this is the
            // success exit; with the 8-entry list, the eighth stored value makes fileIndex 8.
            if (fileIndex == cardFiles.length) {
                this.progressDialog.setMessage("正在读卡，读取进度[" + this.cardFiles.length + "/" + this.cardFiles.length + "],请稍等……");

                if (this.progressCallback != null) {
                    this.progressCallback.onResult(9, "正在读卡，读取进度[" + this.cardFiles.length + "/" + this.cardFiles.length + "]");
                }

                notifyResult(1, this.readDoneMsg);
            } else {
                // After a failure this sends the same step again, since fileIndex was not
                // advanced.
                this.readField(cardFiles[fileIndex], new StepCallback());
            }
        }
    }

    /**
     * Copies one step's value into the matching CardInfo property; FEE2_FILE_2 appends to the name
     * instead of replacing it, and commands without a case, such as CARD_RESET, are ignored.
     */
    private void writeField(CardCommand command, String result) {
        switch (command) {
            case PARAMETER_FILE:
                this.cardData.setCardNumber(result);
                break;
            case FEE_FILE:
                this.cardData.setCardVersion(result);
                break;
            case FEE2_FILE:
                this.cardData.setCardName(result);
                break;
            case CARD_NO:
                this.cardData.setCardModel(result);
                break;
            case CARD_INFO:
                this.cardData.setCardBatch(result);
                break;
            case MONEY_FILE:
                this.cardData.setCardType(result);
                break;
            case RETURN_FILE:
                this.cardData.setCardExpiry(result);
                break;
            case CARD_RANDOM:
                this.cardData.setCardStatus(result);
                break;
            case FEE_FILE_2:
                this.cardData.setCardSerial(result);
                break;
            case FEE2_FILE_2:
                this.cardData.appendCardName(result);
                break;
            case READ_VOLT:
                this.cardData.setCardOwner(result);
                break;
        }

    }

    /**
     * Starts a write-type operation. retryCount is reset so each operation gets its own retries,
     * and the reader's listener is switched to AuthCallback before writing so the reply reaches
     * the write path and not StepCallback. The reader must already exist, since only startReading
     * creates it.
     */
    private void startOperation(CardWriteType cardWriteType, String authData, ResultCallback resultCallback) {
        this.retryCount = 0;
        this.resultCallback = resultCallback;
        this.authData = authData;
        this.operation = cardWriteType;

        this.reader.setListener(new CardReadController.AuthCallback());
        this.reader.writeCard(this.operation, this.authData);
    }

    // Lets the dialog and listener classes start a read step.
    static void readFieldOf(CardReadController controller, CardCommand cardCommand, ResultCallback resultCallback) {
        controller.readField(cardCommand, resultCallback);
    }

    /**
     * The dialog field is nulled, not only dismissed, because startReading and ReadStartCallback
     * create a new dialog only when it is null.
     */
    private void notifyResult(int state, String result) {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }

        if (this.callback != null) {
            this.callback.onResult(state, result);
        }

    }

    /**
     * The listener is set before the command is sent so the reply to this step reaches the given
     * callback.
     */
    private void readField(CardCommand cardCommand, ResultCallback resultCallback) {
        reader.setListener(resultCallback);
        reader.playCard(cardCommand);
    }

    // Lets the dialog classes report the final result.
    static void notifyResultOf(CardReadController controller, int state, String result) {
        controller.notifyResult(state, result);
    }

    /**
     * When CardCalibrator.loadConfig returns false, a non-cancellable dialog about the record
     * permission appears and its button starts calibration through RecordPermissionClick;
     * otherwise reading starts at once.
     */
    final void checkRecordPermission() {

        if (!CardCalibrator.loadConfig(this.context)) {
            AlertDialog.Builder ab = new AlertDialog.Builder(this.context);
            ab.setTitle("重要提示：允许录音权限")
                    .setMessage("1.第一次使用时，安全软件会询问是否允许录音权限，请务必选择允许！\n" +
                            "\n" +
                            "2.若没有提醒，或不小心点了拒绝，购电宝始终无法工作，建议以下操作：\n" +
                            "  1）打开手机安全软件（如安全中心、360手机助手、应用宝、其他手机助手），找到权限设置，允许本软件录音。\n" +
                            "  2）部分手机权限修改在系统设置中，请打开系统设置，在应用软件管理中找到本软件，允许录音。\n" +
                            "  3）百度搜索：您的手机品牌 + '如何允许录音权限'\n" +
                            "  4）卸载手机助手、安全管理等软件，或重装本软件\n")
                    .setNeutralButton("确定", new RecordPermissionClick(this)).setCancelable(false).show();
        } else {
            this.startReading();
        }
    }

    /**
     * The first call only creates the reader and returns; ReadStartCallback then starts the first
     * step on the reader's first status report. Later calls start directly. Both paths skip
     * CARD_RESET at index 0 when deviceAddress is 0, so with the default list reading begins at
     * PARAMETER_FILE.
     */
    final void startReading() {
        if (this.reader == null) {
            this.initializing = true;
            this.reader = new AudioHeadsetReader(this.context);
            this.reader.setStatusListener(new ReadStartCallback(this));
        } else {
            if (this.progressDialog == null) {
                this.progressDialog = ProgressDialog.show(this.context, "", "正在读取数据，请稍等……");
                this.progressDialog.show();
            }

            this.fileIndex = 0;
            if (AudioCommandEncoder.deviceAddress == 0 && cardFiles[0] == CardCommand.CARD_RESET) {
                this.fileIndex = 1;
            }

            this.failCount = 0;
            this.readField(cardFiles[fileIndex], new StepCallback());
        }
    }

    public CardInfo getCardData() {
        return cardData;
    }

    /**
     * Reads back a stored value by command; commands without a case return null, as does any field
     * not yet read.
     */
    public String getFieldValue(CardCommand cardCommand) {
        String fielValue = null;

        switch (cardCommand) {
            case PARAMETER_FILE:
                fielValue = this.cardData.getCardNumber();
                break;
            case FEE_FILE:
                fielValue = this.cardData.getCardVersion();
                break;
            case FEE2_FILE:
                fielValue = this.cardData.getCardName();
                break;
            case CARD_NO:
                fielValue = this.cardData.getCardModel();
                break;
            case CARD_INFO:
                fielValue = this.cardData.getCardBatch();
                break;
            case MONEY_FILE:
                fielValue = this.cardData.getCardType();
                break;
            case RETURN_FILE:
                fielValue = this.cardData.getCardExpiry();
                break;
            case CARD_RANDOM:
                fielValue = this.cardData.getCardStatus();
                break;
            case FEE_FILE_2:
                fielValue = this.cardData.getCardVersion();
                break;
            case FEE2_FILE_2:
                fielValue = this.cardData.getCardName();
                break;
        }

        return fielValue;
    }

    /**
     * Reads one command through the normal sequence; cardData is not replaced, so the value goes
     * into the existing CardInfo.
     */
    public void readSingleFile(CardCommand cardCommand, ResultCallback resultCallback) {
        this.cardFiles = new CardCommand[]{cardCommand};
        this.callback = resultCallback;
        this.checkRecordPermission();
    }

    public void setProgressCallback(ResultCallback resultCallback) {
        this.progressCallback = resultCallback;
    }

    public void authCard(String authData, ResultCallback resultCallback) {
        this.startOperation(CardWriteType.AuthCard, authData, resultCallback);
    }

    /**
     * Uses the given commands as the step list, dropping a leading CARD_RESET when deviceAddress
     * is 0, e.g. [CARD_RESET, CARD_NO] becomes [CARD_NO]. The array needs at least one entry
     * because cardCommands[0] is read. cardData is kept, so new values add to those already read.
     */
    public void readFiles(CardCommand[] cardCommands, ResultCallback resultCallback) {
        if (AudioCommandEncoder.deviceAddress == 0 && cardCommands[0] == CardCommand.CARD_RESET) {
            this.cardFiles = new CardCommand[cardCommands.length - 1];

            for (int i = 0; i < this.cardFiles.length; ++i) {
                this.cardFiles[i] = cardCommands[i + 1];
            }
        } else {
            this.cardFiles = cardCommands;
        }

        this.callback = resultCallback;
        this.checkRecordPermission();
    }

    /**
     * After this, getCardData returns null until readAllCards creates a new CardInfo.
     */
    public void release() {
        this.cardData = null;
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }

        if (this.reader != null) {
            this.reader.release();
        }

    }

    /**
     * loadConfig runs before deviceAddress is tested; its return value is ignored here and checked
     * again in checkRecordPermission. The list then has 8 entries without CARD_RESET when
     * deviceAddress is 0, otherwise 9 with it.
     */
    public void readAllCards(ResultCallback resultCallback) {
        CardCalibrator.loadConfig(this.context);

        if (AudioCommandEncoder.deviceAddress == 0) {
            cardFiles = new CardCommand[]{CardCommand.PARAMETER_FILE,
                    CardCommand.MONEY_FILE, CardCommand.FEE_FILE, CardCommand.FEE_FILE_2, CardCommand.RETURN_FILE, CardCommand.CARD_NO,
                    CardCommand.CARD_RANDOM, CardCommand.CARD_INFO
            };
        } else {
            this.cardFiles = new CardCommand[]{CardCommand.CARD_RESET, CardCommand.PARAMETER_FILE,
                    CardCommand.MONEY_FILE, CardCommand.FEE_FILE, CardCommand.FEE_FILE_2, CardCommand.RETURN_FILE, CardCommand.CARD_NO,
                    CardCommand.CARD_RANDOM, CardCommand.CARD_INFO
            };
        }

        this.callback = resultCallback;
        this.cardData = new CardInfo();
        this.checkRecordPermission();
    }

    public void writeMoneyFile(String authData, ResultCallback resultCallback) {
        this.startOperation(CardWriteType.WriteMoneyFile, authData, resultCallback);
    }

    public void writeReturnFile(String authData, ResultCallback resultCallback) {
        this.startOperation(CardWriteType.WriteReturnFile, authData, resultCallback);
    }

    public void writeParameterFile(String authData, ResultCallback resultCallback) {
        this.startOperation(CardWriteType.WriteParameterFile, authData, resultCallback);
    }

    /**
     * Handles replies to write operations. State 1 with a non-empty result is success; state 1
     * with an empty result resends the same write until retryCount reaches 3; any other state is
     * passed through unchanged. Every reported outcome first dismisses the progress dialog.
     */
    class AuthCallback implements ResultCallback {

        private AuthCallback() {
        }

        @Override
        public void onResult(int state, String result) {

            if (state == 1) {
                if (result != null && !"".equals(result)) {
                    if (CardReadController.this.progressDialog != null) {
                        CardReadController.this.progressDialog.dismiss();
                        CardReadController.this.progressDialog = null;
                    }

                    if (CardReadController.this.resultCallback != null) {
                        CardReadController.this.resultCallback.onResult(state, result);
                    }
                } else {
                    if (CardReadController.this.retryCount >= 3) {
                        if (CardReadController.this.progressDialog != null) {
                            CardReadController.this.progressDialog.dismiss();
                            CardReadController.this.progressDialog = null;
                        }

                        if (CardReadController.this.resultCallback != null) {
                            CardReadController.this.resultCallback.onResult(2, CardReadController.this.writeErrorMsg);
                        }

                        return;
                    }

                    // Counts this resend: after writes 1, 2 and 3 return empty, retryCount is 3,
                    // and an empty reply to the fourth write reports failure.
                    CardReadController.this.retryCount++;
                    CardReadController.this.reader.writeCard(CardReadController.this.operation, CardReadController.this.authData);
                }
            } else {
                if (CardReadController.this.progressDialog != null) {
                    CardReadController.this.progressDialog.dismiss();
                    CardReadController.this.progressDialog = null;
                }

                if (CardReadController.this.resultCallback != null) {
                    CardReadController.this.resultCallback.onResult(state, result);
                }
            }

        }
    }

    /**
     * Routes each read-step reply back into onReadResult; a new instance is made for every step
     * sent.
     */
    class StepCallback implements ResultCallback {
        @Override
        public void onResult(int state, String result) {
            CardReadController.this.onReadResult(state, result);
        }
    }
}
