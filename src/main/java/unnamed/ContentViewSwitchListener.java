/*
 * Moves the current account on to the next stored one, wrapping at the end, and shows it.
 */
package unnamed;

import android.view.View;

import com.sc.SGPhone.AYActivicy.ConsMainActivity;

import java.util.List;

/** 切换到下一个户号 */
public class ContentViewSwitchListener implements View.OnClickListener {
	final ConsMainActivity activity;

	public ContentViewSwitchListener(ConsMainActivity activity, Object extra) {
		this.activity = activity;
	}

	public void onClick(View v) {
		List<String> nos = CurrentConsNo.nos();
		// Returning early here avoids a modulo by zero.
		if (nos.isEmpty())
			return;
		// Example: with [A,B,C] and C current, index 2+1=3 and 3%3=0, so A is chosen. If the
		// current number is not found, -1+1=0 picks the first account.
		CurrentConsNo.setConsNo(nos.get((nos.indexOf(CurrentConsNo.get()) + 1) % nos.size()));
		ConsMainActivity.getContentView(activity).showCons(CurrentConsNo.get());
	}
}
