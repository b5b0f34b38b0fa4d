/*
 * Receives location results for the old network screen. Each of the three listed error types shows
 * a toast. Any other result is treated as a fix: it stops further locating, centers the map, marks
 * the user's position and searches for nearby outlets.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.sc.SGPhone.AYActivicy.NetWorkMainActivity_New;

// 营业网点（旧界面）：定位结果，地图移到当前位置并查找附近网点
public class LocationListener implements BDLocationListener {
	final NetWorkMainActivity_New activity;

	public LocationListener(NetWorkMainActivity_New activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		Context context = NetWorkMainActivity_New.getContext(activity);
		if (location.getLocType() == BDLocation.TypeServerError) {
			Toast.makeText(context, "定位失败， 服务端网络定位问题", Toast.LENGTH_SHORT).show();
		} else if (location.getLocType() == BDLocation.TypeNetWorkException) {
			Toast.makeText(context, "定位失败，网络不同导致，请检查网络是否通畅", Toast.LENGTH_SHORT).show();
		} else if (location.getLocType() == BDLocation.TypeCriteriaException) {
			Toast.makeText(context, "定位失败，无法获取有效定位依据导致，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机", Toast.LENGTH_SHORT).show();
		} else {
			// Stopping the client first means only one fix moves the map and starts a search.
			NetWorkMainActivity_New.getLocationClient(activity).stop();
			BaiduMap map = NetWorkMainActivity_New.getBaiduMap(activity);
			LatLng target = new LatLng(location.getLatitude(), location.getLongitude());
			// Moves the map to zoom level 16 at the fix over 500 milliseconds and keeps the rest
			// of the current map status.
			map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder(map.getMapStatus()).zoom(16.0F).target(target).build()), 500);
			map.setMyLocationData(new MyLocationData.Builder().accuracy(location.getRadius()).latitude(location.getLatitude())
					.longitude(location.getLongitude()).direction(location.getDirection()).build());
			// The search runs on every fix, before route replanning is considered.
			activity.startSearch(location.getLatitude(), location.getLongitude());
			// 正在规划路线：从新的位置重新规划
			if (NetWorkMainActivity_New.isRoadPlanning(activity)) {
				// performClick reruns the route button's own handler, so the route is planned
				// again from the new position.
				NetWorkMainActivity_New.getRoadButton(activity).performClick();
			}
		}
	}
}
