/*
 * Route-search listener for the older branch map. Only walking results are handled: the first
 * route line is drawn on the activity's walking overlay, or a toast is shown when no route came
 * back. Driving and transit results are ignored.
 */
package unnamed;

import android.widget.Toast;

import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.sc.SGPhone.AYActivicy.NetWorkMainActivity_New;

// 营业网点（旧界面）：步行路线结果画到地图上
public class RoutePlanResultListener implements OnGetRoutePlanResultListener {
	final NetWorkMainActivity_New activity;

	public RoutePlanResultListener(NetWorkMainActivity_New activity) {
		this.activity = activity;
	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
		// A null result or any error code shows the toast and leaves the overlay unchanged.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(NetWorkMainActivity_New.getContext(activity), "抱歉，未找到路线结果", Toast.LENGTH_SHORT).show();
			return;
		}
		WalkingRouteOverlay overlay = NetWorkMainActivity_New.getWalkingRouteOverlay(activity);
		// Only the first route line is drawn, even when several are returned.
		overlay.setData(result.getRouteLines().get(0));
		overlay.addToMap();
	}
}
