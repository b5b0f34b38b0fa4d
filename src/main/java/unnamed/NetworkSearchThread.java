/*
 * Looks up sales outlets on a background thread and then draws them on the Baidu map on the UI
 * thread. The result list and the latitude, longitude and keyword that produced it are cached in
 * the activity. When needsRefresh reports no change, the cached list is simply drawn again. After
 * drawing, a non-empty keyword causes the first outlet's info to be shown.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.sc.SGPhone.AYActivicy.NetWorkMainActivity_New;
import com.sc.SGPhone.AYActivicy.R;
import com.sc.SGPhone.AYModel.SaleNetWork;

import java.util.List;

// 营业网点（旧界面）：后台查找网点，再在地图上标出（有关键字时显示第一个网点）
public class NetworkSearchThread extends Thread {
	final NetWorkMainActivity_New activity;
	final double latitude;
	final double longitude;
	final String keyword;

	public NetworkSearchThread(NetWorkMainActivity_New activity, double latitude, double longitude) {
		this(activity, latitude, longitude, null);
	}

	public NetworkSearchThread(NetWorkMainActivity_New activity, double latitude, double longitude, String keyword) {
		this.activity = activity;
		this.latitude = latitude;
		this.longitude = longitude;
		this.keyword = keyword;
	}

	@Override
	public void run() {
		// Only a changed query triggers a new search. The four setters record the query so the
		// next run can compare against it.
		if (activity.needsRefresh(latitude, longitude, keyword)) {
			NetWorkMainActivity_New.setNetworkList(activity, NetWorkMainActivity_New.searchNetworks(activity, latitude, longitude, keyword));
			NetWorkMainActivity_New.setLastLatitude(activity, latitude);
			NetWorkMainActivity_New.setLastLongitude(activity, longitude);
			NetWorkMainActivity_New.setLastKeyword(activity, keyword);
		}
		// Markers and toasts touch views, so drawing is posted to the UI thread.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				showNetworks(NetWorkMainActivity_New.getNetworkList(activity));
			}
		});
	}

	/**
	 * Runs on the UI thread. A null list produces only a toast.
	 */
	void showNetworks(List list) {
		if (list == null) {
			Toast.makeText(NetWorkMainActivity_New.getContext(activity), "附近没有搜索到营业网点", Toast.LENGTH_SHORT).show();
			return;
		}
		Marker first = null;
		for (Object item : list) {
			SaleNetWork network = (SaleNetWork) item;
			// NETWORK_GPS is expected as "lat,lng". For example, "30.6,104.0" becomes latitude
			// 30.6 and longitude 104.0.
			String[] gps = network.getNETWORK_GPS().split(",");
			String start = network.getNETWORK_START_TIME();
			// Icon choice: a start time such as "08:30" (5 characters after trimming) gets
			// wangdian24. An empty start time, or a longer one such as "08:30-17:30", gets
			// wangdian.
			MarkerOptions options = new MarkerOptions().position(new LatLng(Double.valueOf(gps[0]), Double.valueOf(gps[1])))
					.icon(BitmapDescriptorFactory.fromResource(!TextUtils.isEmpty(start) && start.trim().length() <= 5 ? R.drawable.wangdian24 : R.drawable.wangdian));
			Marker marker = (Marker) NetWorkMainActivity_New.getBaiduMap(activity).addOverlay(options);
			Bundle bundle = new Bundle();
			// The outlet is attached to the marker under "data" so that a marker tap can recover
			// it.
			bundle.putSerializable("data", network);
			marker.setExtraInfo(bundle);
			if (first == null) {
				first = marker;
			}
		}
		// With an empty list and a keyword, first is still null when it is passed on.
		if (!TextUtils.isEmpty(keyword)) {
			NetWorkMainActivity_New.showMarkerInfoFor(activity, first);
		}
	}
}
