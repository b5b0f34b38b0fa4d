/*
 * Clear-route handler for the older branch screen. It sets the inherited network field instead of
 * using the parent's constructor argument.
 */
package unnamed;

import com.sc.SGPhone.AYActivicy.NetWorkMainActivity_New;

// 营业网点（旧界面）：取消路线，同 ClearMarkerClickListener
public class RoadCancelClickListener extends ClearMarkerClickListener {

	public RoadCancelClickListener(NetWorkMainActivity_New activity) {
		super(null);
		network = activity;
	}
}
