package unnamed;

import android.view.View;
import android.widget.Toast;

import com.sc.SGPhone.AYActivicy.ServeMapActivity;

public class LocateClickListener implements View.OnClickListener {
	final ServeMapActivity activity;

	public LocateClickListener(ServeMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ServeMapActivity.getBaiduMap(activity).clear();
		ServeMapActivity.getInfoLayout(activity)
				.setVisibility(View.GONE);
		ServeMapActivity.getLocationClient(activity).start();
		Toast.makeText(ServeMapActivity.getContext(activity), "正在定位...",
				Toast.LENGTH_SHORT).show();
	}
}
