/*
 * Searches the area around the current map centre. It clears the map, hides the info panel and
 * clicks the route cancel button to reuse that button's reset of any route. It then starts a
 * search at the centre and shows a toast.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.sc.SGPhone.AYActivicy.NetWorkMainActivity_New;
import com.sc.SGPhone.AYActivicy.ServeMapActivity;

public class RangeSearchClickListener implements View.OnClickListener {
	final ServeMapActivity activity;
	NetWorkMainActivity_New network;

	public RangeSearchClickListener(ServeMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		(network == null ? ServeMapActivity.getBaiduMap(activity) : NetWorkMainActivity_New.getBaiduMap(network)).clear();
		(network == null ? ServeMapActivity.getInfoLayout(activity) : NetWorkMainActivity_New.getInfoLayout(network))
				.setVisibility(View.GONE);
		(network == null ? ServeMapActivity.getRoadCancelButton(activity) : NetWorkMainActivity_New.getRoadCancelButton(network))
				.performClick();
		// y is the centre's latitude and x its longitude, and both search methods take latitude
		// first.
		double y = (network == null ? ServeMapActivity.getBaiduMap(activity) : NetWorkMainActivity_New.getBaiduMap(network)).getMapStatus().target.latitude;
		double x = (network == null ? ServeMapActivity.getBaiduMap(activity) : NetWorkMainActivity_New.getBaiduMap(network)).getMapStatus().target.longitude;
		if (network == null)
			activity.startSearch(y,x);
		else
			network.startSearch(y, x);
		Toast.makeText((network == null ? ServeMapActivity.getContext(activity) : NetWorkMainActivity_New.getContext(network)), "当前范围搜索...",
				Toast.LENGTH_LONG).show();

	}
}
