/*
 * Drives the buy-electricity screen and the card reader write flow for a list of account numbers.
 * createView builds a top bar, two hint lines, a list backed by cardList and adapter, and a bottom
 * panel of buy and write buttons, then asks logoModel for the account numbers. Listener and
 * callback classes reach this controller's private fields and steps only through the public static
 * accessors at the end. The write path runs checkElectricAndWrite, then an optional ElecInfoTask
 * whose reply lands in onTaskFinished, and ends in sendCommandPacket with E114. Every step on that
 * path reads userInfo, so setUserInfo must run first.
 */
package com.sc.SGPhone.AYController;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sc.SGPhone.AYActivicy.R;
import com.sc.SGPhone.AYActivicy.ReadCarActivity;
import com.sc.SGPhone.AYModel.AyUser;
import com.sc.SGPhone.AYModel.ConsElectricModel;
import com.sc.SGPhone.AYModel.ConsLogoModel;
import com.sc.SGPhone.AYModel.ConsMoneyModel;
import com.sc.SGPhone.AYModel.ReadUserInfo;
import com.sc.SGPhone.AYModel.TaskCallBacks;

import java.util.ArrayList;

import unnamed.BuyClickListener;
import unnamed.CardFileType;
import unnamed.ColorRes;
import unnamed.CommandResultHandler;
import unnamed.CommandSender;
import unnamed.ConsItemClickListener;
import unnamed.ConsListAdapter;
import unnamed.DialogHelper;
import unnamed.ElecInfoTask;
import unnamed.FileLoadCallback;
import unnamed.FileLoader;
import unnamed.OrgNoUtil;
import unnamed.PacketBagUtils;
import unnamed.ProgressHelper;
import unnamed.ReadCarBackClickListener;
import unnamed.ReadCardConfirmListener;
import unnamed.ReaderBuyClickListener;
import unnamed.ScreenUtil;
import unnamed.SelectConsNoCallback;
import unnamed.WriteCardClickListener;

/**
 * 包含三种功能一、手机读卡器卡购电 二、二代读卡器卡购电 三、已购电直接写卡
 */
public class ReadCarController implements TaskCallBacks {

	private Context context;
	private ReadUserInfo userInfo;
	/**
	 * Created in createView and passed to the adapter; getCardList returns this same instance, so
	 * code that fills it changes the list the adapter shows.
	 */
	private ArrayList cardList;
	private ConsListAdapter adapter;
	private Button buyButton;
	private Button readerBuyButton;
	/**
	 * Created lazily by loadFiles or injected through setFileLoader; stopLoader does nothing while
	 * it is null.
	 */
	private FileLoader fileLoader;
	private Button writeButton;
	private ConsLogoModel logoModel;
	/**
	 * Only read and written through getFlag and setFlag.
	 */
	private Boolean flag = false;

	public ReadCarController(Context context) {
		this.context = context;
		// Built eagerly because both createView and onActivityResult request the account numbers
		// through it.
		logoModel = new ConsLogoModel(this.context);
	}

	private void readCard(ReadUserInfo pReadUserInfo) {
		// 根据音量大小进行操作
		AudioManager audio = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
		int mMax = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		int mVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
		// The ratio is computed in float: with a maximum of 15, a volume of 12 gives 0.8 and
		// reaches the confirm dialog, while 11 gives about 0.73.
		float current = (float) mVolume / mMax;
		if (current < 0.8) {
			// Asks the user to plug in the phone card reader and raise the volume above 80%; no
			// reading starts on this branch.
			DialogHelper.showMessage(context,"为确保成功读写卡，请插入“手机读写卡器”并将耳机音量调整至80%以上！",null);
		} else {
			// Reading goes on only through ReadCardConfirmListener, which gets this controller and
			// the user info.
			DialogHelper.showConfirm(context,"从读卡器上读取数据，是否读取？",new ReadCardConfirmListener(this, pReadUserInfo));

		}

	}

	/**
	 * 检查户号后获取余额或直接发送写卡命令
	 */
	private void checkElectricAndWrite(String pResult) {
		// 查询是否最后一次抄表时间
		ProgressHelper.show(this.context);
		ConsElectricModel pConsElectricModel = new ConsElectricModel(
				this.context);
		boolean isUpdate = pConsElectricModel.getISConsNoUpdatebtn_cons_rmb_refresh(pResult);
		// When true, the balance is fetched first and onTaskFinished sends E114 once the reply
		// arrives; when false, E114 goes out at once, so both branches end in sendCommandPacket.
		if (isUpdate) {
			// 获取余额
			ElecInfoTask pConsGetelecinfo = new ElecInfoTask();
			pConsGetelecinfo.setCallBacks(this);
			pConsGetelecinfo.request(pResult);
		} else {
			sendCommandPacket(userInfo.CONS_ORG, userInfo.CONS_NO, "E114");
		}

	}

	private void sendCommandPacket(String CONS_ORG, String CONS_NO,String response) {
		ProgressHelper.show(this.context);
		// The organisation values come from userInfo, so userInfo must already be set when this
		// runs.
		String Kgorgno = OrgNoUtil.getKgOrgNo(userInfo.CONS_ORG,userInfo.CONS_KGORGNO);
		String str = "|22|"+Kgorgno + "|" + response + "|" + CONS_NO + "|";
		int len = str.length();
		// Prefixes the body with its decimal length, and the loop then adds zeros until that
		// length field has 10 digits. For example, the 18-character body "|22|123|E114|0001|"
		// becomes "0000000018|22|123|E114|0001|". The counted length covers only the body, not the
		// header.
		str = new StringBuilder(String.valueOf(String.valueOf(len)))
				.append(str).toString();
		for (int i = 0; i < 10 - String.valueOf(len).length(); i++) {
			str = "0" + str;
		}
		// The reply goes to a CommandResultHandler built on this controller, along with three
		// values of 3000 that CommandSender interprets.
		CommandSender.send(str, new CommandResultHandler(this,null), new long[] {Long.valueOf(3000), 3000,
				3000 });
		
	}

	private void loadFiles(ReadUserInfo pReadUserInfo) {
		// 下载文件
		if (this.fileLoader == null) {
			fileLoader = new FileLoader(context);
		}
		// Five card files are requested in one call, and FileLoadCallback receives this controller
		// and the same user info.
		CardFileType[] needFiles = { CardFileType.PARAMETER_FILE,
				CardFileType.MONEY_FILE, CardFileType.FEE_FILE, CardFileType.FEE_FILE_2,
				CardFileType.RETURN_FILE};
		fileLoader.load(needFiles,new FileLoadCallback(this, pReadUserInfo));
	}

	public View createView() {
		RelativeLayout rootLayout = new RelativeLayout(context);
		RelativeLayout.LayoutParams rootLayoutParam = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		rootLayout.setLayoutParams(rootLayoutParam);
		rootLayout.setBackgroundColor(ColorRes.background);

		RelativeLayout topBar = new RelativeLayout(context);
		// Ids are set so sibling views can place themselves with BELOW and ABOVE rules; the hint
		// uses this one.
		topBar.setId(6577280);
		RelativeLayout.LayoutParams topBarParam = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, ScreenUtil.getTopBarHeight());
		topBarParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		topBar.setBackgroundResource(R.drawable.top_bg);
		topBar.setLayoutParams(topBarParam);

		Button button_back = new Button(context);
		button_back.setText(null);
		button_back.setOnClickListener(new ReadCarBackClickListener(this));
		button_back.setBackgroundResource(R.drawable.back1_bg);
		// Same sizing as the back button in ZscdBaseActivity: the width is twice the title size
		// (cast before multiply), the height four thirds of it, and the left margin half of it.
		RelativeLayout.LayoutParams toolButtonParam = new RelativeLayout.LayoutParams(
				(int) ScreenUtil.getTitleTextSize() * 2,
				(int) (ScreenUtil.getTitleTextSize() * 4F / 3F));
		toolButtonParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		toolButtonParam.addRule(RelativeLayout.CENTER_VERTICAL);
		toolButtonParam.setMargins((int) (ScreenUtil.getTitleTextSize() / 2), 0, 0, 0);
		button_back.setLayoutParams(toolButtonParam);
		topBar.addView(button_back);

		TextView titleTextView = new TextView(context);
		titleTextView.setText("掌上购电");
		titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.getTitleTextSize());
		titleTextView.setTextColor(ColorRes.titleText);
		titleTextView.setShadowLayer(1, 0, 1, ColorRes.titleShadow);
		titleTextView.getPaint().setFakeBoldText(true);
		RelativeLayout.LayoutParams titleTextViewParam = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleTextViewParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
		titleTextViewParam.addRule(RelativeLayout.CENTER_VERTICAL);
		titleTextView.setLayoutParams(titleTextViewParam);
		topBar.addView(titleTextView);
		rootLayout.addView(topBar);

		TextView hint = new TextView(context);
		hint.setId(6577281);
		// A null or empty session key shows the log-in-first message; otherwise it asks the user
		// to pick an account number. Only the text differs, and the buttons are built either way.
		if (AyUser.getSESSION_KEY() == null
				|| AyUser.getSESSION_KEY().equals("")) {
			hint.setText("您还没有登录，请登录后再购电！");
		} else {
			hint.setText("请选择购电的户号:");
		}
		hint.setGravity(Gravity.LEFT);
		hint.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.getTextSize());
		hint.setTextColor(ColorRes.hintText);
		hint.setBackgroundColor(ColorRes.panelBackground);
		RelativeLayout.LayoutParams hintParam = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		hintParam.addRule(RelativeLayout.BELOW, topBar.getId());
		hint.setLayoutParams(hintParam);
		rootLayout.addView(hint);

		TextView hint2 = new TextView(context);
		hint2.setId(6577278);
		hint2.setText("注：智能电表用户均可使用“手机读写卡器”，选择“读卡器读卡购电”功能购电");
		hint2.setGravity(Gravity.LEFT);
		hint2.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.getSmallTextSize());
		hint2.setTextColor(Color.parseColor("#19AD9D"));
		hint2.setBackgroundColor(ColorRes.panelBackground);
		RelativeLayout.LayoutParams hint2Param = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		hint2Param.addRule(RelativeLayout.BELOW, hint.getId());
		hint2.setLayoutParams(hint2Param);
		rootLayout.addView(hint2);

		RelativeLayout btnLayout = new RelativeLayout(context);
		btnLayout.setId(6577282);
		btnLayout.setBackgroundColor(ColorRes.panelBackground);
		buyButton = new Button(context);
		buyButton
		.setOnClickListener(new BuyClickListener(this,null));
		buyButton.setText("开始购电");
		buyButton.setId(65772821);
		buyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.getSmallTextSize());
		buyButton
				.setBackgroundResource(R.drawable.tijiao_btn_bg);
		RelativeLayout.LayoutParams buyButtonParam = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT,
				(int) (ScreenUtil.getTextSize() * 2.5F));
		// buyButton is the top anchor of the panel, and the other buttons stack below it.
		buyButtonParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		buyButtonParam.setMargins(0, 0, 0,
				(int) ScreenUtil.getButtonMargin());
		buyButton.setLayoutParams(buyButtonParam);
		btnLayout.addView(buyButton);
		// 读卡器购电
		readerBuyButton = new Button(context);
		readerBuyButton.setOnClickListener(new ReaderBuyClickListener(this,null));
		readerBuyButton.setText("读卡器读卡购电");
		readerBuyButton.setId(65772822);
		readerBuyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				ScreenUtil.getSmallTextSize());
		readerBuyButton
				.setBackgroundResource(R.drawable.tijiao_btn_bg);
		RelativeLayout.LayoutParams readerBuyButtonParam = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT,
				(int) (ScreenUtil.getTextSize() * 2.5F));
		readerBuyButtonParam.addRule(RelativeLayout.BELOW, buyButton.getId());
		readerBuyButtonParam.setMargins(0, 0, 0,
				(int) ScreenUtil.getButtonMargin());
		readerBuyButton.setLayoutParams(readerBuyButtonParam);
		btnLayout.addView(readerBuyButton);
		// Hidden at start. RelativeLayout follows a gone anchor's own BELOW rule, so writeButton's
		// rule then resolves to buyButton and it sits directly under it.
		readerBuyButton.setVisibility(View.GONE);
		// 已购电 直接调用 写卡程序
		writeButton = new Button(context);
		writeButton.setOnClickListener(new WriteCardClickListener(this,null));
		writeButton.setText("已购电，直接写卡");
		writeButton.setId(65772823);
		writeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				ScreenUtil.getSmallTextSize());
		writeButton
				.setBackgroundResource(R.drawable.btn_readcard_hs_bg);
		RelativeLayout.LayoutParams writeButtonParam = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT,
				(int) (ScreenUtil.getTextSize() * 2.5F));
		writeButtonParam.addRule(RelativeLayout.BELOW, readerBuyButton.getId());
		writeButton.setLayoutParams(writeButtonParam);
		btnLayout.addView(writeButton);

		RelativeLayout.LayoutParams btnLayoutParam = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// Pinned to the bottom; the list is placed between hint2 and this panel, which is why
		// btnLayout carries an id.
		btnLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		btnLayout.setLayoutParams(btnLayoutParam);
		btnLayout.setPadding((int) ScreenUtil.getSmallTextSize(),
				(int) ScreenUtil.getVerticalPadding(), (int) ScreenUtil.getSmallTextSize(),
				(int) ScreenUtil.getVerticalPadding());
		rootLayout.addView(btnLayout);

		View list = View.inflate(context,
				R.layout.new_skin_readcar_list_view, null);
		ListView listView = (ListView) list.findViewById(R.id.new_lv_main);
		cardList = new ArrayList();
		adapter = new ConsListAdapter(this, context, cardList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ConsItemClickListener(this));
		RelativeLayout.LayoutParams listParam = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		listParam.addRule(RelativeLayout.BELOW, hint2.getId());
		listParam.addRule(RelativeLayout.ABOVE, btnLayout.getId());
		list.setLayoutParams(listParam);
		rootLayout.addView(list);
		// The list starts empty; the reply to this request goes to a SelectConsNoCallback built on
		// this controller with false.
		ProgressHelper.show(context);
		logoModel.RequestSelectConsNo(new SelectConsNoCallback(this, false));
		return rootLayout;
	}

	/**
	 * 从读取IC卡的界面返回
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// This is not an Activity override, so the hosting activity must forward its results here.
		// Only the ReadCarActivity request and result code pair reloads the account list; any
		// other pair is ignored.
		if (requestCode == ReadCarActivity.REQUEST_CODE
				&& resultCode == ReadCarActivity.RESULT_CODE) {
			ProgressHelper.show(context);
			logoModel.RequestSelectConsNo(new SelectConsNoCallback(this, false));
		}
	}

	/**
	 * 停止下载
	 */
	public void stopLoader() {
		if (this.fileLoader != null) {
			fileLoader.stop();
		}
	}

	@Override
	public void onTaskFinished(String result) {
		// Dismisses the progress display that checkElectricAndWrite showed, before either branch
		// runs.
		ProgressHelper.dismiss();
		// A null reply, or one without "succeed", only shows the offline-meter message and sends
		// no command.
		if(result==null || !result.contains("succeed")){
			DialogHelper.showMessage(context,context.getString(R.string.txt_ammeterofflineinfo),null);
		}else{
			PacketBagUtils pPacketBagUtils = new PacketBagUtils();
			String calType = pPacketBagUtils.getCalType(result);
			// Only calculation type "02" saves the account number, money and time locally. These
			// getters are called on the same PacketBagUtils instance after getCalType(result).
			// Other types skip saving but still send E114.
			if(calType != null && calType.equals("02")){
				ConsMoneyModel pConsMoneyModel = new ConsMoneyModel(context);
				pConsMoneyModel.SaveMoney(pPacketBagUtils.getConsNo(),pPacketBagUtils.getMoney(),pPacketBagUtils.getTime());
			}
			sendCommandPacket(this.userInfo.CONS_ORG,this.userInfo.CONS_NO,"E114");
		}
			
	}

	/**
	 * Each static accessor takes the controller as its first argument and reads or writes one
	 * private field directly, with no checks.
	 */
	public static Context getContext(ReadCarController pReadCarController){
		return pReadCarController.context;
	}
	public static  void setUserInfo(ReadCarController pReadCarController, ReadUserInfo pReadUserInfo){
		pReadCarController.userInfo = pReadUserInfo;
	}
	public static  void setFlag(ReadCarController pReadCarController, Boolean pBoolean){
		pReadCarController.flag = pBoolean;
	}
	/**
	 * checkConsNo, sendCommand, startReadCard and startLoadFiles forward straight to the private
	 * steps. Calling one runs that whole step, including its dialogs and progress display.
	 */
	public static  void checkConsNo(ReadCarController pReadCarController, String pResult){
		pReadCarController.checkElectricAndWrite(pResult);
	}
	public static  void sendCommand(ReadCarController pReadCarController, String CONS_ORG,String CONS_NO,String response){
		pReadCarController.sendCommandPacket(CONS_ORG,CONS_NO,response);
	}
	public static ReadUserInfo  getUserInfo(ReadCarController pReadCarController){
		return pReadCarController.userInfo;
	}
	public static void startReadCard(ReadCarController pReadCarController, ReadUserInfo pReadUserInfo){
		pReadCarController.readCard(pReadUserInfo);
	}
	public static void setFileLoader(ReadCarController pReadCarController, FileLoader fileLoader){
		pReadCarController.fileLoader = fileLoader;
	}
	public static Boolean getFlag(ReadCarController pReadCarController){
		return pReadCarController.flag;
	}
	public static void startLoadFiles(ReadCarController pReadCarController, ReadUserInfo pReadUserInfo){
		pReadCarController.loadFiles(pReadUserInfo);
	}
	public static FileLoader getFileLoader(ReadCarController pReadCarController){
		return pReadCarController.fileLoader;
	}
	public static ConsLogoModel getLogoModel(ReadCarController pReadCarController){
		return pReadCarController.logoModel;
	}
	public static ArrayList getCardList(ReadCarController pReadCarController){
		return pReadCarController.cardList;
	}
	public static ConsListAdapter getAdapter(ReadCarController pReadCarController){
		return pReadCarController.adapter;
	}
	public static Button getBuyButton(ReadCarController pReadCarController){
		return pReadCarController.buyButton;
	}
	public static Button getReaderBuyButton(ReadCarController pReadCarController){
		return pReadCarController.readerBuyButton;
	}
	public static Button getWriteButton(ReadCarController pReadCarController){
		return pReadCarController.writeButton;
	}
}
