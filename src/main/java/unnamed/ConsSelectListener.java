/*
 * Shows the account chosen in a selection dialog on the history screen, using which as the index
 * into the activity's cons list, then closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.sc.SGPhone.AYActivicy.MyHistoryActivity;
import com.sc.SGPhone.Bean.ConsBean;

public class ConsSelectListener implements DialogInterface.OnClickListener {
	final MyHistoryActivity activity;

	public ConsSelectListener(MyHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		MyHistoryActivity.forwardShowCons(activity, (ConsBean) MyHistoryActivity.getConsList(activity).get(which)
				);
		dialog.dismiss();
	}
}
