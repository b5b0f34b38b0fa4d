/*
 * Turns the server's reply to a pay-by-application request into a message dialog on
 * MyApplyPayActivity. It picks both the text and the listener that runs when the user dismisses
 * the dialog. The result code is checked first against four error codes. Only when none of them
 * matches is the state field compared with the ConsBean apply-state constants.
 */
package unnamed;

import android.text.TextUtils;

import com.sc.SGPhone.AYActivicy.MyApplyPayActivity;
import com.sc.SGPhone.Bean.AyResultBean;
import com.sc.SGPhone.Bean.ConsBean;

public class ApplyResultCallback implements ResultCallback<AyResultBean> {
    final MyApplyPayActivity activity;

    public ApplyResultCallback(MyApplyPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(AyResultBean ayResultBean, RequestTask requestTask) {
        // A null bean and an empty result both fall through to the network-failure message at the
        // end. A non-empty result that matches no error code goes on to the state checks.
        if (ayResultBean != null && !TextUtils.isEmpty(ayResultBean.result)) {
            if (TextUtils.equals(ayResultBean.result, "orgisnotopen")) {
                activity.showMessage("申请失败！该账户所属的供电单位尚未开通申请", activity.new CancelClickListener());
            } else if (TextUtils.equals(ayResultBean.result, "parametererror")) {
                activity.showMessage("参数错误", null);
            } else if (TextUtils.equals(ayResultBean.result, "systemerror")) {
                activity.showMessage("系统错误", null);
            } else if (TextUtils.equals(ayResultBean.result, "consnonotbinded")) {
                activity.showMessage("用户未绑定", activity.new CancelClickListener());
            } else if (TextUtils.equals(ayResultBean.state, ConsBean.APPLY_STATE_NOTREQUEST)) {
                activity.showMessage("申请失败", activity.new FinishClickListener());
            } else if (TextUtils.equals(ayResultBean.state, ConsBean.APPLY_STATE_OPENED)) {
                activity.showMessage("申请成功！可以马上网上购电", activity.new FinishClickListener());
            } else if (TextUtils.equals(ayResultBean.state, ConsBean.APPLY_STATE_OPENNING)
                || TextUtils.equals(ayResultBean.state, ConsBean.APPLY_STATE_REQUESTED)) {
                activity.showMessage("申请成功！工作人员将尽快处理，请过一段时间再尝试网上购电。",
                    activity.new FinishClickListener());
            } else if (TextUtils.equals(ayResultBean.state, ConsBean.APPLY_STATE_REFUSE)) {
                activity.showMessage("申请失败！暂不能开通", activity.new FinishClickListener());
            } else {
                activity.showMessage("申请失败！", activity.new FinishClickListener());
            }
        } else {
            activity.showMessage("申请失败！请检查网络", null);
        }
    }

    @Override
    public void onProgress(Integer... args) {}
}
