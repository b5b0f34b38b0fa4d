/*
 * Dialog button handler that passes the bound account number to the activity's accessBindConsNo.
 */
package unnamed;

import android.content.DialogInterface;

import com.sc.SGPhone.AYActivicy.MyConsBindActivity;

// 绑定成功后“是否立即开通网上购电”：确认后查询是否可申请，再进入申请页面
public class OpenApplyConfirmListener implements DialogInterface.OnClickListener {
    final MyConsBindActivity activity;
    private final String consNo;

    public OpenApplyConfirmListener(MyConsBindActivity activity, String consNo) {
        this.activity = activity;
        this.consNo = consNo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so the same call runs for whichever button this listener
        // is attached to.
        MyConsBindActivity.accessBindConsNo(activity, consNo);
    }
}
