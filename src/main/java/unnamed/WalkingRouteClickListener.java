/*
 * Plans a walking route from the user's location to the marker stored in the route button's tag.
 * It sets the route flag, shows the cancel button and hides the info panel. It then records that
 * marker as selected and starts a walking search. It acts on the network screen when network is
 * set and on the map screen otherwise.
 */
package unnamed;

import android.view.View;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.sc.SGPhone.AYActivicy.NetWorkMainActivity_New;
import com.sc.SGPhone.AYActivicy.ServeMapActivity;

public class WalkingRouteClickListener implements View.OnClickListener {
	final ServeMapActivity activity;
	NetWorkMainActivity_New network;

	public WalkingRouteClickListener(ServeMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (network == null)
			ServeMapActivity.setRouteEnabled(activity, true);
		else
			NetWorkMainActivity_New.setRoadPlanning(network, true);
		(network == null ? ServeMapActivity.getRoadCancelButton(activity) : NetWorkMainActivity_New.getRoadCancelButton(network))
				.setVisibility(View.VISIBLE);
		(network == null ? ServeMapActivity.getInfoLayout(activity) : NetWorkMainActivity_New.getInfoLayout(network))
				.setVisibility(View.GONE);
		Marker marker = (Marker) (network == null ? ServeMapActivity.getRoadView(activity) : NetWorkMainActivity_New.getRoadButton(network))
				.getTag();
		// The start point comes from the map's location data, so a location fix must already
		// exist. The end point is the tagged marker's position.
		LatLng source = new LatLng((network == null ? ServeMapActivity.getBaiduMap(activity) : NetWorkMainActivity_New.getBaiduMap(network))
				.getLocationData().latitude, (network == null ? ServeMapActivity.getBaiduMap(activity) : NetWorkMainActivity_New.getBaiduMap(network))
				.getLocationData().longitude);
		LatLng target = marker.getPosition();
		final PlanNode from = PlanNode.withLocation(source);
		final PlanNode to = PlanNode.withLocation(target);
		// Recording the marker lets MarkerClickListener show its info again when a marker without
		// extra info is tapped at the same spot.
		if (network == null)
			ServeMapActivity.setSelectedMarker(activity, marker);
		else
			NetWorkMainActivity_New.setSelectedMarker(network, marker);
		(network == null ? ServeMapActivity.getRoutePlanSearch(activity) : NetWorkMainActivity_New.getRoutePlanSearch(network)).walkingSearch(
				(new WalkingRoutePlanOption()).from(from).to(to));
	}
}
