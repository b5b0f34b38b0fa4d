/*
 * Opens MyApplyFaultActivity for a result with request code 1001 when clicked. The outcome arrives
 * in the list activity's onActivityResult under that code.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.sc.SGPhone.AYActivicy.MyApplyFaultActivity;
import com.sc.SGPhone.AYActivicy.MyApplyFaultListActivity;

public class FaultListAddClickListener implements View.OnClickListener {
    final MyApplyFaultListActivity activity;

    public FaultListAddClickListener(MyApplyFaultListActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getContext(), MyApplyFaultActivity.class);
        activity.startActivityForResult(intent, 1001);
    }
}
