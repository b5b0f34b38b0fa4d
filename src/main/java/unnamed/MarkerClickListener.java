/*
 * Handles marker taps by showing the info panel. A marker with a "data" entry shows its own info.
 * A marker without extra info shows the selected marker's info if it lies within 0.00005 degrees
 * of it in both coordinates.
 */
package unnamed;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.sc.SGPhone.AYActivicy.NetWorkMainActivity_New;
import com.sc.SGPhone.AYActivicy.ServeMapActivity;

public class MarkerClickListener implements BaiduMap.OnMarkerClickListener {
	final ServeMapActivity activity;

	NetWorkMainActivity_New network;

	public MarkerClickListener(NetWorkMainActivity_New network) {
		this((ServeMapActivity) null);
		this.network = network;
	}

	public MarkerClickListener(ServeMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		if (marker.getExtraInfo() == null) {
			// A marker without data is treated as the selected one if it sits at the same spot
			LatLng latOrigin = marker.getPosition();
			LatLng latLast = (network == null ? ServeMapActivity.getSelectedMarker(activity) : NetWorkMainActivity_New.getSelectedMarker(network)).getPosition();
			// 0.00005 degrees of latitude is about 5.5 metres, so a marker drawn on top of the
			// selected one counts as that marker.
			if (Math.abs(latOrigin.latitude - latLast.latitude) < 0.00005
					&& Math.abs(latOrigin.longitude - latLast.longitude) < 0.00005) {
				show(network == null ? ServeMapActivity.getSelectedMarker(activity) : NetWorkMainActivity_New.getSelectedMarker(network));
			}
			return true;
		} else if (marker.getExtraInfo().getSerializable("data") != null) {
			show(marker);
		}
		// Always returns true, so the SDK treats every tap as handled, including markers that have
		// extra info but no data entry.
		return true;
	}

	private void show(Marker marker) {
		if (network == null)
			ServeMapActivity.showMarkerInfo(activity, marker);
		else
			NetWorkMainActivity_New.showMarkerInfoFor(network, marker);
	}
}
