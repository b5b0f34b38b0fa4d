/*
 * Shows a two-field form for a cert number and a phone number, with a return button and a confirm
 * button that each get a GoPasswordClickListener bound to this activity. The listeners read the
 * fields through the static getters, and hideKeyboardOf lets them use the private keyboard helper.
 * The back key hides the keyboard and closes the screen.
 */
package com.sc.SGPhone.AYActivicy;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.GoPasswordClickListener;
import unnamed.ScreenUtil;

public class ConsLogoGoPasswordActivity extends Activity {
	private Button btnReturn, btnOk;
	private EditText certNoInput, phoneInput;
	private RelativeLayout topLayout, indexLayout, textBgLayout;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.cons_gopassword_view);
		// These field ids are the same ones the registration screen uses for its cert and phone
		// inputs.
		this.certNoInput = (EditText) this
				.findViewById(R.id.edt_cons_kaitong_cert_no);
		this.phoneInput = (EditText) this
				.findViewById(R.id.edt_cons_kaitong_phone);
		this.btnReturn = (Button) this.findViewById(R.id.btn_cons_return);
		this.btnReturn.setOnClickListener(new GoPasswordClickListener(this));
		this.btnOk = (Button) this
				.findViewById(R.id.btn_cons_gopassword_btnok);
		this.btnOk.setOnClickListener(new GoPasswordClickListener(this));
		topLayout = (RelativeLayout) findViewById(R.id.relative_top);
		indexLayout = (RelativeLayout) findViewById(R.id.indexLayout);
		textBgLayout = (RelativeLayout) findViewById(R.id.relative_text_bg);
		init();

		this.topLayout
				.setBackgroundResource(R.drawable.top_bg);
		RelativeLayout.LayoutParams topLay = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getTopHeight());
		topLayout.setLayoutParams(topLay);
		TextView topText = (TextView) this.findViewById(R.id.txt_cons_logo);
		topText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.getTitleTextSize());
		this.btnReturn.setText(null);
		this.btnReturn.setBackgroundResource(R.drawable.back1_bg);
		// Same header sizing as the other login screens: a title size of 36 px gives a 72 by 48 px
		// return button with an 18 px left margin.
		RelativeLayout.LayoutParams but1 = new RelativeLayout.LayoutParams(
				(int) ScreenUtil.getTitleTextSize() * 2,
				(int) (ScreenUtil.getTitleTextSize() * 4 / 3));
		but1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		but1.addRule(RelativeLayout.CENTER_VERTICAL);
		but1.setMargins((int) (ScreenUtil.getTitleTextSize() / 2), 0, 0, 0);
		btnReturn.setLayoutParams(but1);
	}

	private void init() {
		
	}

	@Override
	public boolean onKeyDown(int arg0, KeyEvent arg1) {
		switch (arg0) {
		case KeyEvent.KEYCODE_BACK:
			hideKeyboard();
			this.finish();
			break;
		default:
			return super.onKeyDown(arg0, arg1);
		}
		return true;
	}

	private void hideKeyboard() {
		// Each field's token is passed in turn; any exception is ignored so back still finishes.
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(certNoInput.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			imm.hideSoftInputFromWindow(phoneInput.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
		}
	}

	public static EditText getCertNoInput(
			ConsLogoGoPasswordActivity consLogoGoPasswordActivity) {
		return consLogoGoPasswordActivity.certNoInput;
	}

	public static EditText getPhoneInput(
			ConsLogoGoPasswordActivity consLogoGoPasswordActivity) {
		return consLogoGoPasswordActivity.phoneInput;
	}

	/**
	 * Static wrapper so the click listener can call the private hideKeyboard on a given instance.
	 */
	public static void hideKeyboardOf(
			ConsLogoGoPasswordActivity consLogoGoPasswordActivity) {
		consLogoGoPasswordActivity.hideKeyboard();
	}
}
