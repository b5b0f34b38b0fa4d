/*
 * Starts the Intent stored at the tapped position in the activity's apply item list. Every entry
 * must be an Intent, or the cast fails.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sc.SGPhone.AYActivicy.MyApplyAMainActivity;

// 业务申请列表：用电申请 / 网上购电申请
public class ApplyItemClickListener implements AdapterView.OnItemClickListener {
    final MyApplyAMainActivity activity;

    public ApplyItemClickListener(MyApplyAMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.startActivity((Intent) MyApplyAMainActivity.getApplyItems(activity).get(position));
    }
}
