/*
 * Opens BusinessAcceptActivity from the application list to start a new application. Request code
 * 1001 comes back to the list activity when that screen finishes.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.sc.SGPhone.AYActivicy.BusiAcceptListActivity;
import com.sc.SGPhone.AYActivicy.BusinessAcceptActivity;

// 用电申请记录（旧版）：新的申请
public class RightButtonClickListener implements View.OnClickListener {
	final BusiAcceptListActivity activity;

	public RightButtonClickListener(BusiAcceptListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, BusinessAcceptActivity.class), 1001);
	}
}
