package unnamed;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.sc.SGPhone.AYActivicy.ServeMapActivity;

public class MarkerClickListener implements BaiduMap.OnMarkerClickListener {
	final ServeMapActivity activity;

	public MarkerClickListener(ServeMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		if (marker.getExtraInfo() == null) {
			// A marker without data is treated as the selected one if it sits at the same spot
			LatLng latOrigin = marker.getPosition();
			LatLng latLast = ServeMapActivity.getSelectedMarker(activity).getPosition();
			if (Math.abs(latOrigin.latitude - latLast.latitude) < 0.00005
					&& Math.abs(latOrigin.longitude - latLast.longitude) < 0.00005) {
				ServeMapActivity.showMarkerInfo(activity, ServeMapActivity.getSelectedMarker(activity));
			}
			return true;
		} else if (marker.getExtraInfo().getSerializable("data") != null) {
			ServeMapActivity.showMarkerInfo(activity, marker);
		}
		return true;
	}
}
