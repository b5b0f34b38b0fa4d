package com.sc.SGPhone.AYActivicy;

/** 修改密码（侧滑菜单），即 ConsUpdatePasswordActivity */
public class LoginModifyPwdActivity extends ConsUpdatePasswordActivity {
}
