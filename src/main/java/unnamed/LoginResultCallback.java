/*
 * Handles the new login reply. A result equal to RESULT_SUCCEED returns to MainActivity and closes
 * the login screen. Otherwise showToast displays the server's resultinfo, or a generic failure
 * message when there is none. A null user also gets the generic message.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.sc.SGPhone.AYActivicy.LoginActivity;
import com.sc.SGPhone.AYActivicy.MainActivity;
import com.sc.SGPhone.Bean.AyResultBean;
import com.sc.SGPhone.Bean.UserBean;

public class LoginResultCallback implements ApiRequester.ResultCallback<UserBean> {
    final LoginActivity activity;

    public LoginResultCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserBean user, RequestTask2.TaskResult result) {
        if (user != null && TextUtils.equals(user.result, AyResultBean.RESULT_SUCCEED)) {
            // UserApi 已保存用户及 session_key
            Intent intent = new Intent(activity, MainActivity.class);
            // CLEAR_TOP returns to an existing MainActivity instead of stacking a new one over the
            // login screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.finish();
        } else if (user != null && !TextUtils.isEmpty(user.resultinfo)) {
            activity.showToast(user.resultinfo);
        } else {
            activity.showToast("登录失败");
        }
    }
}
