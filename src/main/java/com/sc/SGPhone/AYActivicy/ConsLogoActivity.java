/*
 * Shows the login form: a phone field and a password field prefilled from the static AyUser
 * values, a verification row that starts hidden, and five buttons that each get their own
 * ConsLogoClickListener bound to this activity. The listeners reach the private inputs, the
 * verification views and the model through the static getters at the end of the class. Results
 * from screens started with request code 1003 are routed in onActivityResult. The back key ends
 * the flow with result 99 after calling LogoExitHandler.onExit.
 */
package com.sc.SGPhone.AYActivicy;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.sc.SGPhone.R;
import com.sc.SGPhone.AYModel.AyUser;
import com.sc.SGPhone.AYModel.ConsLogoModel;

import unnamed.ConsLogoClickListener;
import unnamed.LogoExitHandler;
import unnamed.ScreenUtil;

public class ConsLogoActivity extends Activity {
	private Button btnRegistered, btnNotPassword, btnReturn, btnOk,
			btnExperience;
	private EditText phoneInput, passwordInput;
	private ConsLogoModel model;
	private RelativeLayout topLayout, indexLayout, textBgLayout;
	private TextView verifyText;
	private EditText verifyInput;
	private TableRow verifyRow;

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// Only request code 1003 is handled, and the registration screen is relaunched with that
		// same code so its next result also lands here; other codes fall through untouched.
		switch (requestCode) {
		case 1003:
			switch (resultCode) {
			// Result 22 opens ConsLogoKaiTongActivity again, leaving this activity open
			// underneath.
			case 22:
				intent = new Intent(this, ConsLogoKaiTongActivity.class);
				startActivityForResult(intent, 1003);
				break;
			// Result 23 closes this screen and passes result 2 on to its own caller.
			case 23:
				setResult(2, new Intent());
				this.finish();
				break;
			// Result 24 stores this activity as ConsLogoAddConsNOActivity's static context before
			// starting it (not for result), then closes with result 2 like case 23; that static
			// reference is still held after this activity finishes.
			case 24:
				intent = new Intent(this, ConsLogoAddConsNOActivity.class);
				ConsLogoAddConsNOActivity.setContext(this);
				startActivity(intent);
				setResult(2, new Intent());
				this.finish();
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.cons_logo_view);
		model = new ConsLogoModel(ConsLogoActivity.this);
		model.getAyUserData();
		this.btnRegistered = (Button) this
				.findViewById(R.id.btn_cons_logo_registered);
		this.btnRegistered.setOnClickListener(new ConsLogoClickListener(this));
		this.btnNotPassword = (Button) this
				.findViewById(R.id.btn_cons_logo_notpassword);
		this.btnNotPassword.setOnClickListener(new ConsLogoClickListener(this));
		this.btnReturn = (Button) this.findViewById(R.id.btn_cons_return);
		this.btnReturn.setOnClickListener(new ConsLogoClickListener(this));
		this.btnOk = (Button) this.findViewById(R.id.btn_cons_logo_ok);
		this.btnOk.setOnClickListener(new ConsLogoClickListener(this));
		this.btnExperience = (Button) this.findViewById(R.id.btn_cons_experience);
		this.btnExperience.setOnClickListener(new ConsLogoClickListener(this));
		this.phoneInput = (EditText) this
				.findViewById(R.id.edt_cons_logo_phone);
		this.phoneInput.setText("");
		this.phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER
				| InputType.TYPE_NUMBER_FLAG_DECIMAL);
		this.passwordInput = (EditText) this
				.findViewById(R.id.edt_cons_logo_password);
		this.passwordInput.setText("");
		topLayout = (RelativeLayout) findViewById(R.id.relative_top);
		indexLayout = (RelativeLayout) findViewById(R.id.indexLayout);
		textBgLayout = (RelativeLayout) findViewById(R.id.relative_text_bg);
		verifyRow = (TableRow) findViewById(R.id.trow_cons_logo_verify);
		verifyInput = (EditText) findViewById(R.id.edt_cons_logo_verify);
		verifyText = (TextView) findViewById(R.id.txt_cons_logo_verify);
		// Listeners can show the row later through getVerifyRow.
		verifyRow.setVisibility(View.GONE);
		// Prefill needs a non-null, non-empty user number; the password is added only when it is
		// non-empty too and the flag equals exactly "1", so a null or any other flag value leaves
		// the password field blank.
		if (AyUser.getUSER_NO() != null && !AyUser.getUSER_NO().equals("")) {
			phoneInput.setText(AyUser.getUSER_NO());
			if (AyUser.getUSER_PASSWORD() != null
					&& !AyUser.getUSER_PASSWORD().equals("")) {
				if (AyUser.getUSER_IS_PASSWOED() != null
						&& AyUser.getUSER_IS_PASSWOED().equals("1")) {
					passwordInput.setText(AyUser.getUSER_PASSWORD());
				}
			}
		}

		this.topLayout
				.setBackgroundResource(R.drawable.top_bg);
		RelativeLayout.LayoutParams topLay = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getTopHeight());
		topLayout.setLayoutParams(topLay);
		TextView topText = (TextView) this.findViewById(R.id.txt_cons_logo);
		topText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.getTitleTextSize());
		// The return button loses its text and is hidden, yet still gets a background and layout
		// below, so showing it later needs only a visibility change.
		this.btnReturn.setText(null);
		this.btnReturn.setVisibility(View.GONE);
		this.btnReturn.setBackgroundResource(R.drawable.back1_bg);
		// Width casts the title size to int before doubling, while height scales and then casts; a
		// title size of 36 px gives a 72 by 48 px button with an 18 px left margin.
		RelativeLayout.LayoutParams but1 = new RelativeLayout.LayoutParams(
				(int) ScreenUtil.getTitleTextSize() * 2,
				(int) (ScreenUtil.getTitleTextSize() * 4 / 3));
		but1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		but1.addRule(RelativeLayout.CENTER_VERTICAL);
		but1.setMargins((int) (ScreenUtil.getTitleTextSize() / 2), 0, 0, 0);
		btnReturn.setLayoutParams(but1);
		init();
	}

	private void init() {
	}

	@Override
	public boolean onKeyDown(int arg0, KeyEvent arg1) {
		switch (arg0) {
		case KeyEvent.KEYCODE_BACK:
			Intent close = new Intent();
			LogoExitHandler.onExit();
			setResult(99, close);
			this.finish();
			ConsLogoActivity.this.finish();
			break;
		default:
			return super.onKeyDown(arg0, arg1);
		}
		return true;
	}

	/**
	 * Static accessor so code outside the class, such as the click listeners, can read this
	 * private field of a given instance; the getters below follow the same pattern.
	 */
	public static EditText getPasswordInput(ConsLogoActivity consLogoActivity) {
		return consLogoActivity.passwordInput;
	}

	public static EditText getPhoneInput(ConsLogoActivity consLogoActivity) {
		return consLogoActivity.phoneInput;
	}

	public static EditText getVerifyInput(ConsLogoActivity consLogoActivity) {
		return consLogoActivity.verifyInput;
	}

	public static TableRow getVerifyRow(ConsLogoActivity consLogoActivity) {
		return consLogoActivity.verifyRow;
	}

	public static ConsLogoModel getModel(ConsLogoActivity consLogoActivity) {
		return consLogoActivity.model;
	}

	public static TextView getVerifyText(ConsLogoActivity consLogoActivity) {
		return consLogoActivity.verifyText;
	}

}
