/*
 * Hides the marker info panel on any touch of the map. It acts on the network screen when built
 * with one and on the map screen otherwise.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.sc.SGPhone.AYActivicy.NetWorkMainActivity_New;
import com.sc.SGPhone.AYActivicy.ServeMapActivity;

public class MapTouchListener implements BaiduMap.OnMapTouchListener {
	final ServeMapActivity activity;

	NetWorkMainActivity_New network;

	/**
	 * Passes a null activity so the final field is set exactly once. The non-null network then
	 * routes every call.
	 */
	public MapTouchListener(NetWorkMainActivity_New network) {
		this((ServeMapActivity) null);
		this.network = network;
	}

	public MapTouchListener(ServeMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTouch(MotionEvent event) {
		(network == null ? ServeMapActivity.getInfoLayout(activity) : NetWorkMainActivity_New.getInfoLayout(network))
				.setVisibility(View.GONE);
	}
}
