/*
 * Opens the month's usage for the current account when a chart tag is tapped, reading ym from the
 * tapped view's tag string.
 */
package unnamed;

import android.view.View;

import com.sc.SGPhone.AYActivicy.MyHistoryActivity;

class TagClickListener implements View.OnClickListener{
	final ChartLayoutListener owner;

	TagClickListener(ChartLayoutListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		String ym = v.getTag().toString();
	    MyHistoryActivity.forwardMonthUsage(owner.activity, MyHistoryActivity.getCurrentCons(owner.activity), ym);
	}
}
