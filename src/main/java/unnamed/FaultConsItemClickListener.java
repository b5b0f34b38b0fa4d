/*
 * Copies the picked entry's consno and consname into the form fields and moves the cursor to the
 * end of the number field.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.sc.SGPhone.AYActivicy.MyApplyFaultActivity;
import com.sc.SGPhone.Bean.ConsBean;

public class FaultConsItemClickListener implements AdapterView.OnItemClickListener {
    final MyApplyFaultActivity activity;

    public FaultConsItemClickListener(MyApplyFaultActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The clicked position indexes getConsList directly, so that list must be in the same
        // order as the rows shown, and the cast requires ConsBean elements.
        ConsBean consBean = (ConsBean) MyApplyFaultActivity.getConsList(activity).get(i);

        MyApplyFaultActivity.getConsNoEdit(activity).setText(consBean.consno);
        MyApplyFaultActivity.getConsNameText(activity).setText(consBean.consname);

        MyApplyFaultActivity.getConsNoEdit(activity).setSelection(MyApplyFaultActivity.getConsNoEdit(activity).getText().length());
    }
}
