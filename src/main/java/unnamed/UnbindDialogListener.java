/*
 * Dialog button listener that, for whichever button it is attached to, calls
 * MyConsBindActivity.accessBindConsNo with the account number captured at construction.
 */
package unnamed;

import android.content.DialogInterface;

import com.sc.SGPhone.AYActivicy.MyConsBindActivity;

public class UnbindDialogListener implements DialogInterface.OnClickListener {
    final MyConsBindActivity activity;
    private final String consNo;

    public UnbindDialogListener(MyConsBindActivity activity, String consNo) {
        this.activity = activity;
        this.consNo = consNo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MyConsBindActivity.accessBindConsNo(activity, consNo);
    }
}
