/*
 * Wraps the user REST calls on ApiRequester. Each method sends an XML body with the given HTTP
 * method and path and parses the reply into the named bean. login differs: it puts its own
 * callback in front of the caller's, which records a successful login before the caller's callback
 * runs.
 */
package unnamed;

import android.content.Context;

import com.sc.SGPhone.AYModel.AyUser;
import com.sc.SGPhone.Bean.AyResultBean;
import com.sc.SGPhone.Bean.UserBean;

/**
 * 用户接口：登录、退出、修改密码
 */
public class UserApi extends ApiRequester {

	public UserApi(Context context) {
		super(context);
	}

	/** 登录，成功时（result 为 succeed）保存用户及 session_key */
	public void login(final String phone, String password, final ResultCallback<UserBean> callback) {
		request(HttpMethod.POST, "user/login", xml("phone", phone, "password", password), bean(UserBean.class),
				new ResultCallback<UserBean>() {
					@Override
					public void onSuccess(UserBean user, RequestTask2.TaskResult result) {
						// A reply is stored only when it is non-null and its result equals
						// RESULT_SUCCEED; otherwise nothing is saved.
						if (user != null && AyResultBean.RESULT_SUCCEED.equals(user.result)) {
							// The phone number typed at login is written onto the bean before the
							// bean is saved.
							user.phone = phone;
							new UserManager(context).saveUser(user);
							AyUser.setUSER_NO(phone); // 旧界面读取的会话，同 ReadCarActivity
							AyUser.setUSER_NAME(phone);
							AyUser.setSESSION_KEY(user.session_key);
						}
						// Runs for a successful and a rejected login alike, passing the bean as
						// parsed, which may be null.
						callback.onSuccess(user, result);
					}
				});
	}

	/** 退出登录 */
	public void logout(ResultCallback<Object> callback) {
		// No body and no parser are given, so the callback receives no parsed bean.
		request(HttpMethod.DELETE, "user/session", null, null, callback);
	}

	/** 修改密码 */
	public void modifyPassword(String oldPassword, String newPassword, ResultCallback<AyResultBean> callback) {
		request(HttpMethod.PUT, "user/password", xml("oldpassword", oldPassword, "newpassword", newPassword),
				bean(AyResultBean.class), callback);
	}

	/** 忘记密码：核对证件号码后重置，新密码短信下发 */
	public void resetPassword(String phone, String certNo, ResultCallback<AyResultBean> callback) {
		request(HttpMethod.POST, "user/resetpassword", xml("phone", phone, "certno", certNo),
				bean(AyResultBean.class), callback);
	}
}
