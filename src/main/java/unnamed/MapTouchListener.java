package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.sc.SGPhone.AYActivicy.ServeMapActivity;

public class MapTouchListener implements BaiduMap.OnMapTouchListener {
	final ServeMapActivity activity;

	public MapTouchListener(ServeMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTouch(MotionEvent event) {
		ServeMapActivity.getInfoLayout(activity)
				.setVisibility(View.GONE);
	}
}
