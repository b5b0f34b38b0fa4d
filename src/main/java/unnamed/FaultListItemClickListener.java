/*
 * Opens MyApplyFaultDetailActivity for the tapped fault. The ApplyFaultBean travels as a
 * Serializable extra under the key "data", which the detail screen must read with the same key.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.sc.SGPhone.AYActivicy.MyApplyFaultDetailActivity;
import com.sc.SGPhone.AYActivicy.MyApplyFaultListActivity;
import com.sc.SGPhone.Bean.ApplyFaultBean;

public class FaultListItemClickListener implements AdapterView.OnItemClickListener {
    final MyApplyFaultListActivity activity;

    public FaultListItemClickListener(MyApplyFaultListActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes activity.faults directly, so that list must be in the same order as
        // the rows shown.
        ApplyFaultBean bean = activity.faults.get(i);
        Intent intent = new Intent(activity.getContext(), MyApplyFaultDetailActivity.class);
        Bundle bundle = new Bundle();

        bundle.putSerializable("data", bean);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
