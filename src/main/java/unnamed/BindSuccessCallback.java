/*
 * After a reply about a bound account number, opens MyApplyPayActivity for that number on success,
 * passing it under CONS_NO_KEY. On failure it toasts the reply's info text.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.sc.SGPhone.AYActivicy.MyApplyPayActivity;
import com.sc.SGPhone.AYActivicy.MyConsBindActivity;
import com.sc.SGPhone.Bean.AyResultBean;

public class BindSuccessCallback implements ResultCallback<AyResultBean> {
    final MyConsBindActivity activity;
    private final String consNo;

    public BindSuccessCallback(MyConsBindActivity activity, String consNo) {
        this.activity = activity;
        this.consNo = consNo;
    }

    @Override
    public void onResult(AyResultBean ayResultBean, RequestTask requestTask) {
        // A null reply does nothing.
        if (ayResultBean != null) {
            if (TextUtils.equals(ayResultBean.result, "succeed")) {
                Intent apply_intent = new Intent(activity.getContext(), MyApplyPayActivity.class);
                apply_intent.putExtra(MyApplyPayActivity.CONS_NO_KEY, consNo);
                // The activity is started for a result, so the binding screen gets the apply
                // screen's outcome back, tagged with bindRequestCode.
                activity.startActivityForResult(apply_intent, MyConsBindActivity.bindRequestCode);
            } else {
                activity.showToast(ayResultBean.info);
            }
        }
    }

    @Override
    public void onProgress(Integer... args) {}
}
