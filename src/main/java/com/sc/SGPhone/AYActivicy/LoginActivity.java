/*
 * Login screen. It fills the phone field from the stored user, and when the login button is tapped
 * it checks that the phone and password are not empty, then passes both to UserApi.login with a
 * LoginResultCallback. Only the login button is registered, so every click here is a login
 * attempt.
 */
package com.sc.SGPhone.AYActivicy;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.sc.SGPhone.Bean.UserBean;

import unnamed.LoginResultCallback;
import unnamed.UserApi;
import unnamed.UserManager;

/**
 * 用户登录：手机号码和密码
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
	private EditText phoneEdit;
	private EditText passwordEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		setTitleText("用户登录");
		phoneEdit = (EditText) findViewById(R.id.edt_login_phone);
		passwordEdit = (EditText) findViewById(R.id.edt_login_password);
		findViewById(R.id.btn_login).setOnClickListener(this);

		// If there is no stored user, or the user has no phone, the phone field stays empty.
		UserBean user = new UserManager(this).getUser();
		if (user != null && user.phone != null) {
			phoneEdit.setText(user.phone);
		}
	}

	@Override
	public void onClick(View v) {
		// The phone number is trimmed, but the password is taken exactly as typed, so leading or
		// trailing spaces stay part of it.
		String phone = phoneEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString();
		if (TextUtils.isEmpty(phone)) {
			showToast("请输入手机号码！");
		} else if (TextUtils.isEmpty(password)) {
			showToast("请输入密码！");
		} else {
			new UserApi(this).login(phone, password, new LoginResultCallback(this));
		}
	}
}
