/*
 * Password-change screen with one old-password field, two new-password fields, a back button and
 * an OK button. Each button gets its own PasswordClickListener built on this activity. The static
 * getters and hideSoftInputFor let code that holds only the activity reference read the three
 * fields and hide the keyboard. onCreate also sizes the title bar, title text and back button from
 * ScreenUtil, and the back key hides the keyboard before finishing.
 */
package com.sc.SGPhone.AYActivicy;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.PasswordClickListener;
import unnamed.ScreenUtil;

public class ConsUpdatePasswordActivity extends Activity {

	private RelativeLayout indexLayout;

	private RelativeLayout topLayout;

	private Button backButton;

	private Button okButton;

	private EditText oldPasswordEdit;

	private EditText newPassword1Edit;

	private EditText newPassword2Edit;

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.cons_updatepassword_view);

		oldPasswordEdit = (EditText) this
				.findViewById(R.id.edt_cons_updatepassword_old);
		newPassword1Edit = (EditText) this
				.findViewById(R.id.edt_cons_updatepassword_new1);
		newPassword2Edit = (EditText) this
				.findViewById(R.id.edt_cons_updatepassword_new2);

		backButton = (Button) this.findViewById(R.id.btn_cons_return);
		// The back button and the OK button each get a separate PasswordClickListener instance
		// bound to this activity.
		backButton
				.setOnClickListener(new PasswordClickListener(
						ConsUpdatePasswordActivity.this));

		okButton = (Button) this
				.findViewById(R.id.btn_cons_gopassword_btnok);
		okButton.setOnClickListener(new PasswordClickListener(
				ConsUpdatePasswordActivity.this));

		// 设置布局：
		topLayout = (RelativeLayout) this.findViewById(R.id.relative_top);
		indexLayout = (RelativeLayout) this.findViewById(R.id.indexLayout);

		topLayout.setBackgroundResource(R.drawable.top_bg);
		android.widget.RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, ScreenUtil.getTitleHeight());
		topLayout.setLayoutParams(params);

		TextView topText = (TextView) this.findViewById(R.id.txt_cons_logo);
		topText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.getTitleTextSize());

		backButton.setText(null);
		backButton.setBackgroundResource(R.drawable.back1_bg);
		// Width is the truncated title text size times two and height is four thirds of the size.
		// For example, a size of 30.6 gives a 60 by 40 pixel button with a left margin of 15.
		RelativeLayout.LayoutParams pam = new RelativeLayout.LayoutParams(
				(int) ScreenUtil.getTitleTextSize() * 2,
				(int) (ScreenUtil.getTitleTextSize() * 4.0F / 3.0F));
		pam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		pam.addRule(RelativeLayout.CENTER_VERTICAL);
		pam.setMargins((int) (ScreenUtil.getTitleTextSize() / 2f), 0, 0, 0);
		backButton.setLayoutParams(pam);

		initLayout();
	}

	private void initLayout() {

	}

	/**
	 * These static accessors return the private fields, which stay null until onCreate has
	 * assigned them.
	 */
	public static EditText getOldPasswordEdit(ConsUpdatePasswordActivity ctx) {
		return ctx.oldPasswordEdit;
	}

	public static EditText getNewPassword1Edit(ConsUpdatePasswordActivity ctx) {
		return ctx.newPassword1Edit;
	}

	public static EditText getNewPassword2Edit(ConsUpdatePasswordActivity ctx) {
		return ctx.newPassword2Edit;
	}

	/**
	 * 隐藏输入法：
	 */
	public static void hideSoftInputFor(ConsUpdatePasswordActivity activity) {
		// Forwards to the private hideSoftInput so code outside the class can close the keyboard.
		activity.hideSoftInput();
	}

	private void hideSoftInput() {
		// Asks the input method manager to hide the keyboard for each field's window. Any
		// exception, such as from a field that was never looked up, is ignored.
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(oldPasswordEdit.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			imm.hideSoftInputFromWindow(newPassword1Edit.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			imm.hideSoftInputFromWindow(newPassword2Edit.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// The keyboard is hidden before finish, while the edit fields are still attached to
			// the window.
			ConsUpdatePasswordActivity.this.hideSoftInput();
			ConsUpdatePasswordActivity.this.finish();
			break;
		default:
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

}
