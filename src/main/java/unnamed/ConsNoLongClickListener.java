/*
 * Long-press handler that asks the activity to confirm unbinding the pressed account; returning
 * true consumes the event so that no normal click follows.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.sc.SGPhone.AYActivicy.ConsLogoAddConsNOActivity;
import com.sc.SGPhone.AYModel.UserConsRelaOrg;

/** 长按户号：确认后解除绑定 */
public class ConsNoLongClickListener implements AdapterView.OnItemLongClickListener {
	final ConsLogoAddConsNOActivity activity;

	public ConsNoLongClickListener(ConsLogoAddConsNOActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		activity.confirmUnbind(((UserConsRelaOrg) parent.getItemAtPosition(position)).getCONS_NO());
		return true;
	}
}
