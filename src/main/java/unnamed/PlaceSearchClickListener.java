/*
 * Runs a keyword search around the map centre. It first hides the info panel, removes any walking
 * route and clears the route flag. Then, if the search text is not empty, it clears the map, reads
 * the centre, starts the search and shows a toast. It acts on the network screen when network is
 * set and on the map screen otherwise.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.sc.SGPhone.AYActivicy.NetWorkMainActivity_New;
import com.sc.SGPhone.AYActivicy.ServeMapActivity;

public class PlaceSearchClickListener implements View.OnClickListener{
	final ServeMapActivity activity;
	NetWorkMainActivity_New network;

	public PlaceSearchClickListener(ServeMapActivity activity) {

		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		(network == null ? ServeMapActivity.getInfoLayout(activity) : NetWorkMainActivity_New.getInfoLayout(network)).setVisibility(View.GONE);
		(network == null ? ServeMapActivity.getWalkingOverlay(activity) : NetWorkMainActivity_New.getWalkingRouteOverlay(network)).removeFromMap();
		if (network == null)
			ServeMapActivity.setRouteEnabled(activity, false);
		else
			NetWorkMainActivity_New.setRoadPlanning(network, false);
		String word = (network == null ? ServeMapActivity.getSearchEditText(activity) : NetWorkMainActivity_New.getSearchEdit(network)).getText()
				.toString();
		// Empty text stops here, so the panel and route are still reset but the existing markers
		// stay.
		if (!TextUtils.isEmpty(word)) {
			(network == null ? ServeMapActivity.getBaiduMap(activity) : NetWorkMainActivity_New.getBaiduMap(network)).clear();
			// The centre is the current map status target, read after the clear and passed as
			// latitude then longitude.
			LatLng center = (network == null ? ServeMapActivity.getBaiduMap(activity) : NetWorkMainActivity_New.getBaiduMap(network)).getMapStatus().target;
			if (network == null)
				activity.startSearch(center.latitude,center.longitude,word);
			else
				network.startSearchByKeyword(center.latitude, center.longitude, word);
			Toast.makeText((network == null ? ServeMapActivity.getContext(activity) : NetWorkMainActivity_New.getContext(network)), "正在搜索...",
					Toast.LENGTH_LONG).show();
		}
	}
}
