/*
 * Shows the info panel again when a map movement ends while the moving flag is set, then clears
 * the flag. The start and change callbacks do nothing.
 */
package unnamed;

import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.sc.SGPhone.AYActivicy.NetWorkMainActivity_New;
import com.sc.SGPhone.AYActivicy.ServeMapActivity;

public class MapStatusListener implements BaiduMap.OnMapStatusChangeListener {
	final ServeMapActivity activity;
	NetWorkMainActivity_New network;
	public MapStatusListener(ServeMapActivity activity) {
		
		this.activity = activity;
	}

	@Override
	public void onMapStatusChangeStart(MapStatus status) {
	
	}

	@Override
	public void onMapStatusChangeFinish(MapStatus status) {
		if ((network == null ? ServeMapActivity.isMoving(activity) : NetWorkMainActivity_New.isMoving(network))) {
			(network == null ? ServeMapActivity.getInfoLayout(activity) : NetWorkMainActivity_New.getInfoLayout(network)).setVisibility(View.VISIBLE);
		}
		// The flag is cleared after every finished change, so the panel returns only for a change
		// that ends while the flag is still set.
		if (network == null)
			ServeMapActivity.setMoving(activity, false);
		else
			NetWorkMainActivity_New.setMoving(network, false);
	}

	@Override
	public void onMapStatusChange(MapStatus status) {
	}
}
