/*
 * Passes each click on to the messages activity's own onClick, so the activity decides what the
 * click does.
 */
package unnamed;

import android.view.View;

import com.sc.SGPhone.AYActivicy.CustMessageMainActivity;

public class CustMessageClickListener implements View.OnClickListener {
	final CustMessageMainActivity activity;

	public CustMessageClickListener(CustMessageMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onClick(v);
	}
}
