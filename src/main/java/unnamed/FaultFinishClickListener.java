/*
 * Dialog button handler that sets MyApplyFaultActivity.galleryRequestCode as the result code and
 * then finishes the activity, returning to the one that launched it.
 */
package unnamed;

import android.content.DialogInterface;

import com.sc.SGPhone.AYActivicy.MyApplyFaultActivity;

public class FaultFinishClickListener implements DialogInterface.OnClickListener {
    final MyApplyFaultActivity activity;

    public FaultFinishClickListener(MyApplyFaultActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.setResult(MyApplyFaultActivity.galleryRequestCode);
        activity.finish();
    }
}
