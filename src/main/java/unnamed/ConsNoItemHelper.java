/*
 * Builds one row of the older account list in code: a text line with area, number and name, plus
 * an apply button only when the item's request status equals REQUEST_STATUS_SUPPORT.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sc.SGPhone.AYModel.UserConsRelaOrg;
import com.sc.SGPhone.Bean.ConsBase;

/** 旧版户号列表的一行：户号、户名，可申请网上购电时显示申请按钮 */
public class ConsNoItemHelper {
	private final Activity activity;
	private final View.OnClickListener applyListener;

	public ConsNoItemHelper(Activity activity, View.OnClickListener applyListener) {
		this.activity = activity;
		this.applyListener = applyListener;
	}

	public View getView(UserConsRelaOrg item) {
		LinearLayout row = new LinearLayout(activity);
		row.setOrientation(LinearLayout.VERTICAL);
		TextView no = new TextView(activity);
		// A null area shows as empty brackets, e.g. [] followed by the number.
		no.setText("[" + (item.getORG_AREA() == null ? "" : item.getORG_AREA()) + "]" + item.getCONS_NO() + "  "
				+ item.getCONS_NAME());
		row.addView(no);
		if (ConsBase.REQUEST_STATUS_SUPPORT.equals(item.getREQUEST_STATUS())) {
			Button apply = new Button(activity);
			apply.setText("申请网上购电");
			// The button is made non-focusable so that the list row itself stays clickable; its
			// tag carries the number for the shared listener.
			apply.setFocusable(false);
			apply.setTag(item.getCONS_NO());
			apply.setOnClickListener(applyListener);
			row.addView(apply);
		}
		return row;
	}
}
