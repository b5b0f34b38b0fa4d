package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.sc.SGPhone.AYActivicy.ServeMapActivity;

public class PlaceSearchClickListener implements View.OnClickListener{
	final ServeMapActivity activity;

	public PlaceSearchClickListener(ServeMapActivity activity) {

		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		ServeMapActivity.getInfoLayout(activity).setVisibility(View.GONE);
		ServeMapActivity.getWalkingOverlay(activity).removeFromMap();
		ServeMapActivity.setRouteEnabled(activity, false);
		String word = ServeMapActivity.getSearchEditText(activity).getText()
				.toString();
		if (!TextUtils.isEmpty(word)) {
			ServeMapActivity.getBaiduMap(activity).clear();
			LatLng center = ServeMapActivity.getBaiduMap(activity).getMapStatus().target;
			activity.startSearch(center.latitude,center.longitude,word);
			Toast.makeText(ServeMapActivity.getContext(activity), "正在搜索...",
					Toast.LENGTH_LONG).show();
		}
	}
}
