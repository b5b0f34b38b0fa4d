/*
 * Handles the reply to an unbind request on MyConsBindActivity by toasting the outcome. On success
 * it also removes the number from the bind store and reloads the in-memory list from the list that
 * removeCons returns.
 */
package unnamed;

import android.text.TextUtils;

import com.sc.SGPhone.AYActivicy.MyConsBindActivity;
import com.sc.SGPhone.Bean.AyResultBean;

public class UnbindResultCallback implements ResultCallback<AyResultBean> {
    final MyConsBindActivity activity;
    private final String consNo;

    public UnbindResultCallback(MyConsBindActivity activity, String consNo) {
        this.activity = activity;
        this.consNo = consNo;
    }

    @Override
    public void onResult(AyResultBean ayResultBean, RequestTask requestTask) {
        String info = null;
        if (ayResultBean == null || TextUtils.isEmpty(ayResultBean.result)) {
            info = "解绑失败";
        } else {
            if (TextUtils.equals(ayResultBean.result, "systemerror")) {
                info = "系统错误";
            } else if (TextUtils.equals(ayResultBean.result, "succeed")) {
                info = "解绑成功";
                // The list is rebuilt in place from the store's returned list rather than by
                // removing one item, and then the adapter is told to redraw.
                MyConsBindActivity.getConsList(activity).clear();
                MyConsBindActivity.getConsList(activity)
                    .addAll(MyConsBindActivity.getBindStore(activity).removeCons(consNo));
                MyConsBindActivity.getAdapter(activity).notifyDataSetChanged();
            }
        }
        // A non-empty result other than systemerror or succeed leaves info null, and that null is
        // still passed to showToast.
        activity.showToast(info);
    }

    @Override
    public void onProgress(Integer... args) {}
}
