/*
 * Serves two screens. Built from MyConsBindActivity and a ConsBean, it acts as a dialog button
 * listener that asks the activity to query that account. Built from ConsLogoAddConsNOActivity and
 * a number, it acts as a view click listener that shows progress and asks that activity's model to
 * delete the number, with DeleteConsNoCallback handling the reply.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.sc.SGPhone.AYActivicy.ConsLogoAddConsNOActivity;
import com.sc.SGPhone.AYActivicy.MyConsBindActivity;
import com.sc.SGPhone.Bean.ConsBean;

public class UnbindConfirmListener implements DialogInterface.OnClickListener, View.OnClickListener {
    final MyConsBindActivity activity;
    private final ConsBean consBean;
    private ConsLogoAddConsNOActivity oldActivity;
    private String consNo;

    public UnbindConfirmListener(MyConsBindActivity activity, ConsBean consBean) {
        this.activity = activity;
        this.consBean = consBean;
    }

    /** 旧版户号页：确认后删除户号 */
    public UnbindConfirmListener(ConsLogoAddConsNOActivity activity, String consNo) {
        // This delegates with nulls, so in this form activity and consBean stay null. Only the
        // view-click path has the fields it reads.
        this(null, (ConsBean) null);
        this.oldActivity = activity;
        this.consNo = consNo;
    }

    @Override
    public void onClick(View v) {
        ProgressHelper.show(oldActivity);
        ConsLogoAddConsNOActivity.getModel(oldActivity).RequestDeleteConsNo(consNo, new DeleteConsNoCallback(oldActivity));
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MyConsBindActivity.accessQueryConsInfo(activity, consBean.consno);
    }
}
