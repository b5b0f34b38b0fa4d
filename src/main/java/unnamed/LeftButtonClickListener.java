/*
 * Back button on the old application records list; it only finishes the activity and returns no
 * result.
 */
package unnamed;

import android.view.View;

import com.sc.SGPhone.AYActivicy.BusiAcceptListActivity;

// 用电申请记录（旧版）：返回
public class LeftButtonClickListener implements View.OnClickListener {
	final BusiAcceptListActivity activity;

	public LeftButtonClickListener(BusiAcceptListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
