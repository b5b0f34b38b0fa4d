package unnamed;

import android.view.View;

import com.sc.SGPhone.AYActivicy.ServeMapActivity;

public class ClearMarkerClickListener implements View.OnClickListener {
	final ServeMapActivity activity;

	public ClearMarkerClickListener(ServeMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ServeMapActivity.getWalkingOverlay(activity)
				.removeFromMap();
		ServeMapActivity.setRouteEnabled(activity, false);
		v.setVisibility(View.GONE);
	}
}
