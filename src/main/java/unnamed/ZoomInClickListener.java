package unnamed;

import android.view.View;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.sc.SGPhone.AYActivicy.ServeMapActivity;

public class ZoomInClickListener implements View.OnClickListener {
	final ServeMapActivity activity;

	public ZoomInClickListener(ServeMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		float zoom = ServeMapActivity.getBaiduMap(activity).getMapStatus().zoom;
		MapStatusUpdate mapstatusupdate = MapStatusUpdateFactory
				.newMapStatus(new MapStatus.Builder(ServeMapActivity.getBaiduMap(activity)
						.getMapStatus()).zoom(zoom + 1).build());
		ServeMapActivity.getBaiduMap(activity).animateMapStatus(
				mapstatusupdate);
	}
}
