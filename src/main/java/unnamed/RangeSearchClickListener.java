package unnamed;

import android.view.View;
import android.widget.Toast;

import com.sc.SGPhone.AYActivicy.ServeMapActivity;

public class RangeSearchClickListener implements View.OnClickListener {
	final ServeMapActivity activity;

	public RangeSearchClickListener(ServeMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ServeMapActivity.getBaiduMap(activity).clear();
		ServeMapActivity.getInfoLayout(activity)
				.setVisibility(View.GONE);
		ServeMapActivity.getRoadCancelButton(activity)
				.performClick();
		double y = ServeMapActivity
				.getBaiduMap(activity).getMapStatus().target.latitude;
		double x = ServeMapActivity
				.getBaiduMap(activity).getMapStatus().target.longitude;
		activity.startSearch(y,x);
		Toast.makeText(ServeMapActivity.getContext(activity), "当前范围搜索...",
				Toast.LENGTH_LONG).show();

	}
}
