/*
 * Reacts to the bind submission made by SubmitBindClickListener by showing a one-button dialog on
 * that listener's activity. On success the button finishes the screen; on either failure it
 * resubmits the bind.
 */
package unnamed;

import android.text.TextUtils;

import com.sc.SGPhone.Bean.AyResultBean;

class BindSubmitCallback implements ResultCallback<AyResultBean> {
    final SubmitBindClickListener listener;

    BindSubmitCallback(SubmitBindClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(AyResultBean ayResultBean, RequestTask requestTask) {
        // A null reply shows no dialog at all.
        if (ayResultBean != null) {
            if (TextUtils.equals(ayResultBean.result, "succeed")) {
                AlertUtils.showSingleButtonDialog(listener.activity, "绑定成功", new BindSucceedFinishListener(this));
            } else if (!TextUtils.isEmpty(ayResultBean.resultinfo)) {
                AlertUtils.showSingleButtonDialog(listener.activity, ayResultBean.resultinfo,
                    new RetryBindListener(this));
            } else {
                AlertUtils.showSingleButtonDialog(listener.activity, "系统错误", new ErrorRetryListener(this));
            }
        }
    }

    @Override
    public void onProgress(Integer... args) {}
}
