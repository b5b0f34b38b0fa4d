package unnamed;

import android.content.DialogInterface;

import com.sc.SGPhone.AYActivicy.MyConsBindActivity;
import com.sc.SGPhone.Bean.ConsBean;

public class UnbindConfirmListener implements DialogInterface.OnClickListener {
    final MyConsBindActivity activity;
    private final ConsBean consBean;

    public UnbindConfirmListener(MyConsBindActivity activity, ConsBean consBean) {
        this.activity = activity;
        this.consBean = consBean;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MyConsBindActivity.accessQueryConsInfo(activity, consBean.consno);
    }
}
