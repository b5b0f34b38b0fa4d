package unnamed;

import android.view.View;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.sc.SGPhone.AYActivicy.ServeMapActivity;

public class WalkingRouteClickListener implements View.OnClickListener {
	final ServeMapActivity activity;

	public WalkingRouteClickListener(ServeMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ServeMapActivity.setRouteEnabled(activity, true);
		ServeMapActivity.getRoadCancelButton(activity)
				.setVisibility(View.VISIBLE);
		ServeMapActivity.getInfoLayout(activity)
				.setVisibility(View.GONE);
		Marker marker = (Marker) ServeMapActivity.getRoadView(activity)
				.getTag();
		LatLng source = new LatLng(ServeMapActivity.getBaiduMap(activity)
				.getLocationData().latitude, ServeMapActivity.getBaiduMap(activity)
				.getLocationData().longitude);
		LatLng target = marker.getPosition();
		final PlanNode from = PlanNode.withLocation(source);
		final PlanNode to = PlanNode.withLocation(target);
		ServeMapActivity.setSelectedMarker(activity, marker);
		ServeMapActivity.getRoutePlanSearch(activity).walkingSearch(
				(new WalkingRoutePlanOption()).from(from).to(to));
	}
}
