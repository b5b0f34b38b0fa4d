/*
 * Handles the reply to a bind request from MyConsBindActivity. It hides the keyboard for the
 * account-number field, then either toasts a description of the failure or passes the bound
 * number, prepay mode and request status to the activity's success handler.
 */
package unnamed;

import android.text.TextUtils;

import com.sc.SGPhone.AYActivicy.MyConsBindActivity;
import com.sc.SGPhone.Bean.AyResultBean;

public class BindResultCallback implements ResultCallback<AyResultBean> {
    final MyConsBindActivity activity;

    public BindResultCallback(MyConsBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(AyResultBean ayResultBean, RequestTask requestTask) {
        // The keyboard is hidden on every outcome, before any toast or follow-up screen appears.
        MyConsBindActivity.accessHideKeyboard(activity, MyConsBindActivity.accessConsNoEdit(activity));
        // Any result other than succeed, including a null reply, takes the failure branch.
        if (ayResultBean == null || !TextUtils.equals(ayResultBean.result, "succeed")) {
            String info = null;
            // A non-empty result code that matches none of the four cases leaves info null, and
            // showToast is called with null.
            if (ayResultBean != null && !TextUtils.isEmpty(ayResultBean.result)) {
                if (TextUtils.equals(ayResultBean.result, "systemerror")) {
                    info = "系统错误";
                } else if (TextUtils.equals(ayResultBean.result, "consnonotexist")) {
                    info = "您输入的户号不存在或不是居民用电客户";
                } else if (TextUtils.equals(ayResultBean.result, "consnohasbinded")) {
                    info = "用户已被绑定";
                } else if (TextUtils.equals(ayResultBean.result, "hasmaxcons")) {
                    info = "您绑定的用户数超过系统设定的最大值，请先取消已绑定的用户，再执行绑定操作";
                }
            } else {
                info = "绑定失败";
            }
            activity.showToast(info);
        } else {
            MyConsBindActivity.accessOnBindSuccess(activity, ayResultBean.consno, ayResultBean.prepaymode,
                ayResultBean.request_status);
        }
    }

    @Override
    public void onProgress(Integer... args) {}
}
