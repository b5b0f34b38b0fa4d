/*
 * Restarts location on a map screen: it clears the map, hides the info panel, starts the location
 * client and shows a toast. It uses the network screen when built with one and the map activity
 * otherwise.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.sc.SGPhone.AYActivicy.NetWorkMainActivity_New;
import com.sc.SGPhone.AYActivicy.ServeMapActivity;

public class LocateClickListener implements View.OnClickListener {
	final ServeMapActivity activity;

	NetWorkMainActivity_New network;

	/**
	 * Delegates with a null activity because the final field must be assigned exactly once. The
	 * non-null network then selects the network screen in every call.
	 */
	public LocateClickListener(NetWorkMainActivity_New network) {
		this((ServeMapActivity) null);
		this.network = network;
	}

	public LocateClickListener(ServeMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		(network == null ? ServeMapActivity.getBaiduMap(activity) : NetWorkMainActivity_New.getBaiduMap(network)).clear();
		(network == null ? ServeMapActivity.getInfoLayout(activity) : NetWorkMainActivity_New.getInfoLayout(network))
				.setVisibility(View.GONE);
		(network == null ? ServeMapActivity.getLocationClient(activity) : NetWorkMainActivity_New.getLocationClient(network)).start();
		Toast.makeText((network == null ? ServeMapActivity.getContext(activity) : NetWorkMainActivity_New.getContext(network)), "正在定位...",
				Toast.LENGTH_SHORT).show();
	}
}
