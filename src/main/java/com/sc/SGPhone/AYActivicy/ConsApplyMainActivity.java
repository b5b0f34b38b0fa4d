/*
 * Shows a customer's apply details and lets the user confirm them, then either submit them or open
 * an editor. This screen closes itself with a result when the editor replies. onCreate reads the
 * customer number from the intent, blanks the fields and starts an info request through
 * ConsApplyRequest, handing the callback this activity. The submit and improve actions both follow
 * the confirm checkbox. The static wrappers below are how code outside the class reaches the
 * private bean, the field display and finishing.
 */
package com.sc.SGPhone.AYActivicy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sc.SGPhone.AYModel.AyUser;
import com.sc.SGPhone.R;
import com.sc.SGPhone.RequestNew.ConsApplyBean;
import com.sc.SGPhone.RequestNew.ConsApplyRequest;

import unnamed.ApplyInfoCallback;
import unnamed.MainBackListener;
import unnamed.ScreenUtil;
import unnamed.SubmitCallback;

public class ConsApplyMainActivity extends Activity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	/**
	 * Set to the current instance in onCreate and used as the Context for the edit intent; being
	 * static, it points at the most recently created instance.
	 */
	private static Context appContext;
	public static String extraConsNoKey = "consno";
	/**
	 * 0x03E9 is 1001, the same literal openEditActivity passes to startActivityForResult, so
	 * onActivityResult recognises the edit screen's reply through this value.
	 */
	public static int editRequestCode = 0x03E9;
	/**
	 * Also 1001; an edit reply carrying this code counts as success and makes this screen finish
	 * with its own result.
	 */
	public static int resultOkCode = 0x03E9;
	public static int secondRequestCode = 0x03EA;

	private TextView consNoText;
	private TextView consNameText;
	private TextView structAddrText;
	private TextView detailAddrText;
	private TextView certInfoText;
	private TextView telText;
	private TextView contactNameText;
	private CheckBox confirmCheckBox;
	private TextView submitButton;
	private TextView improveButton;
	private TextView protocolText;

	private String consNo;
	private ConsApplyRequest request;
	/**
	 * Stays null until setApplyBean stores one; in the code shown, only that call assigns it.
	 */
	private ConsApplyBean applyBean;

	private void clearFields() {
		consNoText.setText("");
		consNameText.setText("");
		structAddrText.setText("");
		detailAddrText.setText("");
		certInfoText.setText("");
		telText.setText("");
		contactNameText.setText("");
	}

	/**
	 * Static wrappers give code outside this class access to the private bean, the field display
	 * and finishing with a result.
	 */
	public static void finishWithResult(ConsApplyMainActivity mainActivity) {
		mainActivity.setResultAndFinish();
	}

	public static void setApplyBean(ConsApplyMainActivity mainActivity,
			ConsApplyBean applyBean) {
		mainActivity.applyBean = applyBean;
	}

	public static ConsApplyBean getApplyBean(ConsApplyMainActivity mainActivity) {
		return mainActivity.applyBean;
	}

	public static void showApplyBeanFor(ConsApplyMainActivity mainActivity,
			ConsApplyBean bean) {
		mainActivity.showApplyBean(bean);
	}

	/**
	 * Reports ConsLogoAddConsNOActivity.resultCode to the caller before closing, so the caller can
	 * tell this from a plain finish.
	 */
	private void setResultAndFinish() {
		this.setResult(ConsLogoAddConsNOActivity.resultCode);
		this.finish();
	}

	private void initTitleBar() {
		RelativeLayout actionBar = (RelativeLayout) findViewById(R.id.relative_title_top);

		actionBar.setBackgroundResource(R.drawable.top_bg);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.getTitleBarHeight());
		actionBar.setLayoutParams(param);

		final Button backBtn = (Button) findViewById(R.id.btn_left);

		// The width is twice the title text size, truncated before doubling, and the height is
		// four thirds of it. A size of 30.6 gives 60 by 40 px with a 15 px right margin.
		RelativeLayout.LayoutParams backBtnParam = new RelativeLayout.LayoutParams(
				(int) ScreenUtil.getTitleTextSize() * 2, (int) (ScreenUtil.getTitleTextSize() * 4 / 3.0f));
		backBtnParam.addRule(RelativeLayout.ALIGN_LEFT);
		backBtnParam.addRule(RelativeLayout.CENTER_VERTICAL);
		backBtnParam.setMargins(30, 0, (int) (ScreenUtil.getTitleTextSize() / 2.0f), 0);
		backBtn.setLayoutParams(backBtnParam);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(new MainBackListener(this));
	}

	/**
	 * Fields are copied straight into the views; a null bean throws here.
	 */
	private void showApplyBean(ConsApplyBean consApplyBean) {
		consNoText.setText(consApplyBean.cons_no);
		consNameText.setText(consApplyBean.cons_name);
		structAddrText.setText(consApplyBean.structaddr);
		detailAddrText.setText(consApplyBean.detailaddr);
		certInfoText.setText(consApplyBean.certinfo);
		telText.setText(consApplyBean.tel);
		contactNameText.setText(consApplyBean.contact_name);
	}

	private void requestApplyInfo(String consNo) {
		request.startGetConsApplyInfo(consNo, new ApplyInfoCallback(this));
	}

	private void submitApplyInfo(String consNo, String userNo) {
		request.startSubmitApplyInfo(consNo, userNo, new SubmitCallback(this));
	}

	private void openProtocol() {
		Intent protocolIntent = new Intent(this,
				ConsApplyProtocalActivity.class);
		startActivity(protocolIntent);
	}

	/**
	 * Passes the bean as a Serializable extra under ConsApplyEditActivity.consKey, and the extra
	 * is null if no bean has been stored yet. The literal 1001 equals editRequestCode.
	 */
	private void openEditActivity(ConsApplyBean mApplyBean) {
		Intent editIntent = new Intent(ConsApplyMainActivity.appContext,
				ConsApplyEditActivity.class);
		Bundle editBundle = new Bundle();
		editBundle.putSerializable(
				ConsApplyEditActivity.consKey,
				mApplyBean);
		editIntent.putExtras(editBundle);
		// Hands the edit screen the shared static context before starting it.
		ConsApplyEditActivity.setContext(ConsApplyMainActivity.appContext);
		startActivityForResult(editIntent, 1001);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only replies to the edit request are handled. For those, any code other than
		// resultOkCode, a cancel included, still closes this screen but sets no result.
		if (requestCode == editRequestCode) {
			if (resultCode == resultOkCode) {
				this.setResultAndFinish();
			} else {
				this.finish();
			}
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Both actions track the confirm box, so unchecking it disables submit and improve again.
		submitButton.setEnabled(isChecked);
		improveButton.setEnabled(isChecked);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit:
			// The user number comes from the static AyUser state, not from this screen.
			submitApplyInfo(consNo, AyUser.getUSER_NO());
			break;
		case R.id.btn_improve:
			openEditActivity(applyBean);
			break;
		case R.id.txt_protocol:
			openProtocol();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be set before any click can reach openEditActivity, which reads it.
		appContext = this;

		setContentView(R.layout.activity_cons_apply_main);

		consNoText = (TextView) findViewById(R.id.txt_cons_no);
		consNameText = (TextView) findViewById(R.id.txt_cons_name);
		structAddrText = (TextView) findViewById(R.id.txt_structaddr);
		detailAddrText = (TextView) findViewById(R.id.txt_detailaddr);
		certInfoText = (TextView) findViewById(R.id.txt_certinfo);
		telText = (TextView) findViewById(R.id.txt_tel);
		contactNameText = (TextView) findViewById(R.id.txt_contact_name);
		submitButton = (TextView) findViewById(R.id.btn_submit);
		improveButton = (TextView) findViewById(R.id.btn_improve);
		confirmCheckBox = (CheckBox) findViewById(R.id.checkbox_confirm);
		protocolText = (TextView) findViewById(R.id.txt_protocol);

		submitButton.setOnClickListener(this);
		improveButton.setOnClickListener(this);
		confirmCheckBox.setOnCheckedChangeListener(this);
		protocolText.setOnClickListener(this);

		// May be null when the extra is missing; it is passed on unchanged to both requests.
		consNo = getIntent().getStringExtra(extraConsNoKey);
		// Built before requestApplyInfo, which uses it, and reused later for submitting.
		request = new ConsApplyRequest(this);

		// Blanks the views before the request so that no layout text shows until a bean is
		// displayed.
		clearFields();
		initTitleBar();
		requestApplyInfo(consNo);
	}
}
