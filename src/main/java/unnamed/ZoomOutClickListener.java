/*
 * Zooms the map out by one level from its current state and animates the change. It acts on the
 * network screen when built with one and on the map screen otherwise.
 */
package unnamed;

import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.sc.SGPhone.AYActivicy.NetWorkMainActivity_New;
import com.sc.SGPhone.AYActivicy.ServeMapActivity;

public class ZoomOutClickListener implements View.OnClickListener {
	final ServeMapActivity activity;

	NetWorkMainActivity_New network;

	public ZoomOutClickListener(NetWorkMainActivity_New network) {
		this((ServeMapActivity) null);
		this.network = network;
	}

	public ZoomOutClickListener(ServeMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		BaiduMap map = network == null ? ServeMapActivity.getBaiduMap(activity) : NetWorkMainActivity_New.getBaiduMap(network);
		float zoom = map.getMapStatus().zoom;
		// The builder copies the current status, so the centre and other settings are kept and
		// only zoom drops; for example, 15 becomes 14.
		MapStatusUpdate mapstatusupdate = MapStatusUpdateFactory
				.newMapStatus(new MapStatus.Builder(map.getMapStatus()).zoom(zoom - 1)
						.build());
		map.animateMapStatus(
				mapstatusupdate);

	}
}
