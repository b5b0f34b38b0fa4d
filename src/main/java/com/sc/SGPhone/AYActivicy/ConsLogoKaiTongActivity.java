/*
 * Holds the registration form: cert number, phone, password and its confirmation, a key, a
 * recommending phone and a second key field, plus return, check-code and confirm buttons that each
 * get a KaiTongClickListener bound to this activity. The listener reads the fields, the model and
 * a per-instance lastTime through the static accessors, since every field is private.
 * showBindPrompt opens a two-button dialog whose listeners both receive this activity.
 * ConsLogoActivity starts this screen with request code 1003 and handles results 22, 23 and 24
 * from it.
 */
package com.sc.SGPhone.AYActivicy;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sc.SGPhone.AYModel.ConsLogoModel;

import unnamed.BindCancelListener;
import unnamed.BindConfirmListener;
import unnamed.DialogHelper;
import unnamed.KaiTongClickListener;
import unnamed.ScreenUtil;

public class ConsLogoKaiTongActivity extends Activity {
	private Button btnReturn, btnOk, btnCheckCode;
	private EditText certNoInput, phoneInput, passwordInput,
			passwordConfirmInput, keyInput, recommendTelInput, newKeyInput;
	private ConsLogoModel model;
	private RelativeLayout topLayout, indexLayout;
	private LinearLayout textBgLayout;
	/**
	 * Starts at 0 and changes only through setLastTime; nothing in this class reads it directly.
	 */
	private long lastTime = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.cons_kaitong_view);
		model = new ConsLogoModel(ConsLogoKaiTongActivity.this);
		this.certNoInput = (EditText) this
				.findViewById(R.id.edt_cons_kaitong_cert_no);
		this.phoneInput = (EditText) this
				.findViewById(R.id.edt_cons_kaitong_phone);
		this.passwordInput = (EditText) this
				.findViewById(R.id.edt_cons_kaitong_password);
		this.passwordConfirmInput = (EditText) this
				.findViewById(R.id.edt_cons_kaitong_password_ok);
		this.keyInput = (EditText) this.findViewById(R.id.edt_cons_kaitong_key);
		this.recommendTelInput = (EditText) this
				.findViewById(R.id.edt_cons_kaitong_recommand_tel);
		this.btnReturn = (Button) this.findViewById(R.id.btn_cons_return);
		this.btnReturn.setOnClickListener(new KaiTongClickListener(this));
		this.btnCheckCode = (Button) this
				.findViewById(R.id.btn_cons_kaitong_checkcode);
		this.btnCheckCode.setOnClickListener(new KaiTongClickListener(this));
		// The id has a txt_ prefix but the view is cast to EditText, so the layout must declare an
		// EditText or subclass there or this line throws ClassCastException.
		newKeyInput = (EditText) findViewById(R.id.txt_cons_kaitong_key_new);
		this.btnOk = (Button) this.findViewById(R.id.btn_cons_kaitong_btnok);
		this.btnOk.setOnClickListener(new KaiTongClickListener(this));
		topLayout = (RelativeLayout) findViewById(R.id.relative_top);
		indexLayout = (RelativeLayout) findViewById(R.id.indexLayout);
		// Unlike the other login screens, this layout's relative_text_bg is a LinearLayout, so the
		// field type and cast have to stay LinearLayout.
		textBgLayout = (LinearLayout) findViewById(R.id.relative_text_bg);
		init();

		this.topLayout.setBackgroundResource(R.drawable.top_bg);
		RelativeLayout.LayoutParams topLay = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getTopHeight());
		topLayout.setLayoutParams(topLay);
		TextView topText = (TextView) this.findViewById(R.id.txt_cons_logo);
		topText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.getTitleTextSize());
		// The header title is set in code, overriding whatever txt_cons_logo holds in the layout.
		topText.setText("用户注册");
		this.btnReturn.setText(null);
		this.btnReturn.setBackgroundResource(R.drawable.back1_bg);
		// A title size of 36 px gives a 72 by 48 px return button with an 18 px left margin.
		RelativeLayout.LayoutParams but1 = new RelativeLayout.LayoutParams(
				(int) ScreenUtil.getTitleTextSize() * 2, (int) (ScreenUtil.getTitleTextSize() * 4 / 3));
		but1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		but1.addRule(RelativeLayout.CENTER_VERTICAL);
		but1.setMargins((int) (ScreenUtil.getTitleTextSize() / 2), 0, 0, 0);
		btnReturn.setLayoutParams(but1);
	}

	private void init() {
	}

	/**
	 * Asks whether to go on to binding after a successful registration; both buttons get a
	 * listener, BindConfirmListener and BindCancelListener, each given this activity.
	 */
	public void showBindPrompt() {
		DialogHelper.showTwoButtonDialog(this, "注册成功是否转到绑定用户?",
				new BindConfirmListener(this), new BindCancelListener(this));
	}

	@Override
	public boolean onKeyDown(int arg0, KeyEvent arg1) {
		switch (arg0) {
		case KeyEvent.KEYCODE_BACK:
			this.finish();
			break;
		default:
			return super.onKeyDown(arg0, arg1);
		}
		return true;
	}

	public static EditText getCertNoInput(ConsLogoKaiTongActivity consLogoKaiTongActivity) {
		return consLogoKaiTongActivity.certNoInput;
	}

	public static EditText getPhoneInput(ConsLogoKaiTongActivity consLogoKaiTongActivity) {
		return consLogoKaiTongActivity.phoneInput;
	}

	public static EditText getPasswordInput(ConsLogoKaiTongActivity consLogoKaiTongActivity) {
		return consLogoKaiTongActivity.passwordInput;
	}

	public static EditText getPasswordConfirmInput(ConsLogoKaiTongActivity consLogoKaiTongActivity) {
		return consLogoKaiTongActivity.passwordConfirmInput;
	}

	public static EditText getKeyInput(ConsLogoKaiTongActivity consLogoKaiTongActivity) {
		return consLogoKaiTongActivity.keyInput;
	}

	public static EditText getRecommendTelInput(ConsLogoKaiTongActivity consLogoKaiTongActivity) {
		return consLogoKaiTongActivity.recommendTelInput;
	}

	public static long getLastTime(ConsLogoKaiTongActivity consLogoKaiTongActivity) {
		return consLogoKaiTongActivity.lastTime;
	}

	/**
	 * Only way lastTime changes; the value is stored without any bounds check.
	 */
	public static void setLastTime(ConsLogoKaiTongActivity consLogoKaiTongActivity, long lastTime2) {
		consLogoKaiTongActivity.lastTime = lastTime2;
	}

	public static ConsLogoModel getModel(ConsLogoKaiTongActivity consLogoKaiTongActivity) {
		return consLogoKaiTongActivity.model;
	}

	public static EditText getNewKeyInput(ConsLogoKaiTongActivity consLogoKaiTongActivity) {
		return consLogoKaiTongActivity.newKeyInput;
	}
}
