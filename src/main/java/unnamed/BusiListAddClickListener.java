/*
 * Opens MyApplyBusiActivity for a result with request code 1001 when clicked. The outcome arrives
 * in the list activity's onActivityResult under that code.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.sc.SGPhone.AYActivicy.MyApplyBusiActivity;
import com.sc.SGPhone.AYActivicy.MyApplyBusiListActivity;

public class BusiListAddClickListener implements View.OnClickListener {
    final MyApplyBusiListActivity activity;

    public BusiListAddClickListener(MyApplyBusiListActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getContext(), MyApplyBusiActivity.class);
        activity.startActivityForResult(intent, 1001);
    }
}
