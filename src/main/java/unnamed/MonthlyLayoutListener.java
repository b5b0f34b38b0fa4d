/*
 * Builds the monthly usage view once the charge layout has a measured height, and adds it so it
 * fills that layout. It fills every field with dash text and then sends the activity's handler a
 * message with arg1 1002.
 */
package unnamed;

import android.os.Message;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.sc.SGPhone.AYActivicy.MyHistoryActivity;

public class MonthlyLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final MyHistoryActivity activity;

	public MonthlyLayoutListener(MyHistoryActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onGlobalLayout() {
		// The listener is removed first so this runs only once, and the measured height exists
		// only after layout.
		MyHistoryActivity.getChargeLayout(activity).getViewTreeObserver()
		.removeGlobalOnLayoutListener(this);
		float height = MyHistoryActivity.getChargeLayout(activity).getMeasuredHeight();
		MyHistoryActivity.setSummaryView(activity, new ElectricityUsageView(activity.getActivityContext(), height));
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		MyHistoryActivity.getSummaryView(activity).setLayoutParams(params);
		MyHistoryActivity.getChargeLayout(activity).addView(MyHistoryActivity.getSummaryView(activity));
		MyHistoryActivity.getSummaryView(activity)
				.setData("----年--月用电量", "--", "--%", "--", "--", 0, true);
		Message msg = new Message();
		msg.arg1 = 1002;
		MyHistoryActivity.getHandler(activity).sendMessage(msg);
	}
}
