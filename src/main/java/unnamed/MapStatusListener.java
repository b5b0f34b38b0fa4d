package unnamed;

import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.sc.SGPhone.AYActivicy.ServeMapActivity;

public class MapStatusListener implements BaiduMap.OnMapStatusChangeListener {
	final ServeMapActivity activity;
	public MapStatusListener(ServeMapActivity activity) {
		
		this.activity = activity;
	}

	@Override
	public void onMapStatusChangeStart(MapStatus status) {
	
	}

	@Override
	public void onMapStatusChangeFinish(MapStatus status) {
		if (ServeMapActivity.isMoving(activity)) {
			ServeMapActivity.getInfoLayout(activity).setVisibility(View.VISIBLE);
		}
		ServeMapActivity.setMoving(activity, false);
	}

	@Override
	public void onMapStatusChange(MapStatus status) {
	}
}
