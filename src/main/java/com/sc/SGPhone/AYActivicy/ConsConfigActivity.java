/*
 * Shows and edits the user's notification settings: four on/off switches built from AyUser flags,
 * plus a summary of the stored outage keywords. onCreate builds both models and wires every row
 * and button to a ConfigClickListener. It then paints the switches from the locally held flags,
 * shows a progress indicator and asks ConsSubscribeModel for subscription data through
 * SubscribeCallback. Because the fields are private, the static accessors are how those outside
 * classes reach the check boxes, models and refresh method. The keyword summary is rebuilt from
 * AyUser when ConsConfigDyActivity returns with result 2.
 */
package com.sc.SGPhone.AYActivicy;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sc.SGPhone.AYModel.AyUser;
import com.sc.SGPhone.AYModel.ConsLogoModel;
import com.sc.SGPhone.AYModel.ConsSubscribeModel;
import com.sc.SGPhone.R;

import unnamed.ConfigClickListener;
import unnamed.ProgressHelper;
import unnamed.ScreenUtil;
import unnamed.SubscribeCallback;

public class ConsConfigActivity extends Activity {

	// 返回按钮
	private Button goHomeButton;
	// 界面1布局
	private RelativeLayout t1Layout;
	// 界面1底部分隔行布局
	private RelativeLayout t1BottomLayout;
	// 界面2布局
	private RelativeLayout t2Layout;
	// 界面2底部分隔行布局
	private RelativeLayout t2BottomLayout;

	// 顶部布局
	private RelativeLayout topLayout;
	// 首页按钮布局
	private LinearLayout indexLayout;
	private CheckBox dxdyCheckBox;
	// 欠费/余额
	private CheckBox yetsCheckBox;
	// 信息提示
	private CheckBox xxtsCheckBox;
	private CheckBox jtbhCheckBox;
	// 确定
	private Button okButton;
	// 关键字配置
	private Button addButton;
	// 停电关注列表
	private TextView noticeText;
	private ConsLogoModel logoModel;

	private ConsSubscribeModel subscribeModel;

	public static ConsLogoModel getLogoModel(ConsConfigActivity activity) {
		return activity.logoModel;
	}

	private void initEmpty() {

	}

	/**
	 * Renders a check box as a toggle: the label 开 sits at the left when on and 关 at the right
	 * when off, and the checked state is set last.
	 */
	private void setSwitchState(CheckBox box, boolean isOpen) {
		if (isOpen) {
			box.setText("开");
			box.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		} else {
			box.setText("关");
			box.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		}
		box.setChecked(isOpen);
	}

	public static void setSwitchStateFor(ConsConfigActivity activity,
			CheckBox box, boolean isOpen) {
		activity.setSwitchState(box, isOpen);
	}

	/**
	 * Each switch is on only when its AyUser flag is exactly "1"; null or any other value leaves
	 * it off.
	 */
	private void refreshSwitches() {
		// 是否接收信息提示通知
		if (AyUser.getIS_XXTS() != null && AyUser.getIS_XXTS().equals("1")) {
			setSwitchState(xxtsCheckBox, true);
		} else {
			setSwitchState(xxtsCheckBox, false);
		}

		if (AyUser.getIS_DXDY() != null && AyUser.getIS_DXDY().equals("1")) {
			setSwitchState(dxdyCheckBox, true);
		} else {
			setSwitchState(dxdyCheckBox, false);
		}

		// 是否接收余额欠费短信通知
		if (AyUser.getIS_YETS() != null && AyUser.getIS_YETS().equals("1")) {
			setSwitchState(yetsCheckBox, true);
		} else {
			setSwitchState(yetsCheckBox, false);
		}

		if (AyUser.getIS_JTBH() != null && AyUser.getIS_JTBH().equals("1")) {
			setSwitchState(jtbhCheckBox, true);
		} else {
			setSwitchState(jtbhCheckBox, false);
		}

		// 仅开启信息提示而其余均未开启时，全部关闭
		if ((AyUser.getIS_XXTS() != null && AyUser.getIS_XXTS().equals("1"))) {
			// Here "off" means null, "0" or "". Any other value in one of the three, such as "2",
			// keeps the switches as set above. The info switch itself is turned off too.
			if ((AyUser.getIS_DXDY() == null || AyUser.getIS_DXDY()
					.equals("0") || AyUser.getIS_DXDY().equals(""))
					&& (AyUser.getIS_YETS() == null
							|| AyUser.getIS_YETS().equals("0") || AyUser
							.getIS_YETS().equals(""))
					&& (AyUser.getIS_JTBH() == null
							|| AyUser.getIS_JTBH().equals("0") || AyUser
							.getIS_JTBH().equals(""))) {
				setSwitchState(jtbhCheckBox, false);
				setSwitchState(yetsCheckBox, false);
				setSwitchState(dxdyCheckBox, false);
				setSwitchState(xxtsCheckBox, false);
			}
		}

		// The keyword summary is refreshed together with the switches.
		noticeText.setText(buildNoticeText());

	}

	public static void refreshSwitchesFor(ConsConfigActivity activity) {
		activity.refreshSwitches();
	}

	public static CheckBox getXxtsCheckBox(ConsConfigActivity activity) {
		return activity.xxtsCheckBox;
	}

	/**
	 * NOTICE_TXT holds comma-separated entries made of a five-character code, a separator and the
	 * text. Dropping the first six characters keeps the text, so "00001-East-pump,00002-West-x"
	 * becomes "East-pump,West-x". A value that is null, empty or the literal "null" yields an
	 * empty summary.
	 */
	private String buildNoticeText() {
		String noticText = AyUser.getNOTICE_TXT();
		String notices = "";
		if (noticText != null && !"".equals(noticText)
				&& !"null".equals(noticText)) {
			String[] textArray = noticText.split(",");
			if (textArray.length > 0) {
				for (int i = 0; i < textArray.length; i++) {
					String displayText = textArray[i];
					if (displayText != null) {
						// An entry shorter than six characters throws and is skipped. Commas are
						// only appended after an entry that succeeded and is not last, so skipping
						// the last one leaves the summary ending in a comma.
						try {
							displayText = displayText.substring(6,
									displayText.length());
							notices += displayText;
							if (i != textArray.length - 1) {
								notices += ",";
							}
						} catch (Exception ex) {

						}
					}
				}

			}
		}

		return notices;
	}

	public static CheckBox getDxdyCheckBox(ConsConfigActivity activity) {
		return activity.dxdyCheckBox;
	}

	public static CheckBox getYetsCheckBox(ConsConfigActivity activity) {
		return activity.yetsCheckBox;
	}

	public static CheckBox getJtbhCheckBox(ConsConfigActivity activity) {
		return activity.jtbhCheckBox;
	}

	public static ConsSubscribeModel getSubscribeModel(
			ConsConfigActivity activity) {
		return activity.subscribeModel;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result 2 is what ConsConfigDyActivity sets after writing the keyword list back to
		// AyUser, so only then is the summary rebuilt. Other replies are ignored and super is not
		// called.
		if (requestCode == 1012) {
			if (resultCode == 2) {
				noticeText.setText(buildNoticeText());
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.cons_config_main_view);

		logoModel = new ConsLogoModel(this);
		subscribeModel = new ConsSubscribeModel(this);
		// 界面1布局
		t1Layout = (RelativeLayout) findViewById(R.id.relativelayout_consconfig_t1);
		t1BottomLayout = (RelativeLayout) findViewById(R.id.relativelayout_consconfig_t1_bottom);

		t2Layout = (RelativeLayout) findViewById(R.id.relativelayout_consconfig_t2);
		t2BottomLayout = (RelativeLayout) findViewById(R.id.relativelayout_consconfig_t2_bottom);

		t1Layout.setOnClickListener(new ConfigClickListener(this));
		t1BottomLayout.setOnClickListener(new ConfigClickListener(this));

		t2Layout.setOnClickListener(new ConfigClickListener(this));
		t2BottomLayout.setOnClickListener(new ConfigClickListener(this));

		topLayout = (RelativeLayout) findViewById(R.id.relative_top);

		indexLayout = (LinearLayout) findViewById(R.id.indexLayout);

		dxdyCheckBox = (CheckBox) findViewById(R.id.cb_is_dxdy);

		yetsCheckBox = (CheckBox) findViewById(R.id.cb_is_yetx);
		xxtsCheckBox = (CheckBox) findViewById(R.id.cb_is_xxts);
		jtbhCheckBox = (CheckBox) findViewById(R.id.cb_is_jtbh);

		okButton = (Button) findViewById(R.id.btn_config_ok);
		okButton.setOnClickListener(new ConfigClickListener(this));
		goHomeButton = (Button) findViewById(R.id.btn_go_home);
		goHomeButton.setOnClickListener(new ConfigClickListener(this));
		noticeText = (TextView) findViewById(R.id.txt_tdgz_data);
		addButton = (Button) findViewById(R.id.btn_config_add);
		addButton.setOnClickListener(new ConfigClickListener(this));

		initEmpty();
		// The switches are painted from the cached flags first, so local values are on screen
		// before the subscription request is made.
		refreshSwitches();
		ProgressHelper.showProgress(this);
		subscribeModel.getSubscribeData(new SubscribeCallback(this, null));

		topLayout.setBackgroundResource(R.drawable.top_bg);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.getTitleBarHeight());
		topLayout.setLayoutParams(param);
		((TextView) findViewById(R.id.txt_cons_logo)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, ScreenUtil.getTitleTextSize());

		goHomeButton.setText(null);
		goHomeButton.setBackgroundResource(R.drawable.back1_bg);

		// The width is twice the truncated title text size and the height four thirds of it. A
		// size of 36 gives 72 by 48 px with an 18 px left margin.
		RelativeLayout.LayoutParams backBtnParam = new RelativeLayout.LayoutParams(
				(int) ScreenUtil.getTitleTextSize() * 2, (int) (ScreenUtil.getTitleTextSize() * 4 / 3.0f));
		backBtnParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		backBtnParam.addRule(RelativeLayout.CENTER_VERTICAL);
		backBtnParam.setMargins((int) (ScreenUtil.getTitleTextSize() / 2.0f), 0, 0, 0);
		goHomeButton.setLayoutParams(backBtnParam);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		// Back closes the screen directly and the event is consumed; other keys go to the default
		// handling.
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		default:
			return super.onKeyDown(keyCode, event);
		}

		return true;
	}

}
