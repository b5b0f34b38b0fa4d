/*
 * Removes the walking route from the map, clears the route flag and hides the clicked button. It
 * acts on the network screen when network is set and on the map screen otherwise.
 */
package unnamed;

import android.view.View;

import com.sc.SGPhone.AYActivicy.NetWorkMainActivity_New;
import com.sc.SGPhone.AYActivicy.ServeMapActivity;

public class ClearMarkerClickListener implements View.OnClickListener {
	final ServeMapActivity activity;
	NetWorkMainActivity_New network;

	public ClearMarkerClickListener(ServeMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		(network == null ? ServeMapActivity.getWalkingOverlay(activity) : NetWorkMainActivity_New.getWalkingRouteOverlay(network))
				.removeFromMap();
		if (network == null)
			ServeMapActivity.setRouteEnabled(activity, false);
		else
			NetWorkMainActivity_New.setRoadPlanning(network, false);
		v.setVisibility(View.GONE);
	}
}
