/*
 * Shows the account picked in a dialog on the pay-record screen, using which as the index into the
 * cons list, then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.sc.SGPhone.AYActivicy.MyPayRecordActivity;
import com.sc.SGPhone.Bean.ConsBean;

public class PayRecordConsSelectListener implements DialogInterface.OnClickListener {
	final MyPayRecordActivity activity;

	public PayRecordConsSelectListener(MyPayRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		MyPayRecordActivity.forwardShowCons(activity, (ConsBean) MyPayRecordActivity.getConsList(activity)
				.get(which));
		dialog.dismiss();
	}
}
