/*
 * Opens the drop-down of the activity's cons-number edit on any touch. Returning false lets the
 * view still handle the touch as usual.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.sc.SGPhone.AYActivicy.MyApplyFaultActivity;

public class FaultDropDownTouchListener implements View.OnTouchListener {
    final MyApplyFaultActivity activity;

    public FaultDropDownTouchListener(MyApplyFaultActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        MyApplyFaultActivity.getConsNoEdit(activity).showDropDown();
        return false;
    }
}
