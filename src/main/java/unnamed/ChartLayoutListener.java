/*
 * Builds the usage curve chart once the history screen's electricity layout has been measured. It
 * sizes the chart to that layout's height and sends taps on its tags to TagClickListener. It then
 * sends the activity's handler a message with arg1 1001.
 */
package unnamed;

import android.os.Message;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.sc.SGPhone.AYActivicy.MyHistoryActivity;

public class ChartLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final MyHistoryActivity activity;

	public ChartLayoutListener(MyHistoryActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onGlobalLayout() {
		// The listener unregisters itself first so the chart is built only once, since global
		// layout fires on every layout pass.
		MyHistoryActivity.getElectricityLayout(activity).getViewTreeObserver()
				.removeGlobalOnLayoutListener(this);
		// The measured height exists only after layout, which is why the chart is created here and
		// not earlier.
		float height = MyHistoryActivity.getElectricityLayout(activity).getMeasuredHeight();
		MyHistoryActivity.setChartView(activity, new ElectricityCurveView(activity.getActivityContext(), activity
				.getWindowManager().getDefaultDisplay(), height));
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		MyHistoryActivity.getChartView(activity).setLayoutParams(params);
		// TagClickListener reaches the activity through this listener's field.
		MyHistoryActivity.getChartView(activity).setClickListener(new TagClickListener(this));
		MyHistoryActivity.getElectricityLayout(activity).addView(MyHistoryActivity.getChartView(activity));
		Message msg = new Message();
		msg.arg1 = 1001;
		MyHistoryActivity.getHandler(activity).sendMessage(msg);
	}
}
