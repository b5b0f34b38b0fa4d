/*
 * Walking-route handler for the older branch screen. It sets the inherited network field instead
 * of using the parent's constructor argument.
 */
package unnamed;

import com.sc.SGPhone.AYActivicy.NetWorkMainActivity_New;

// 营业网点（旧界面）：到所选网点的步行路线，同 WalkingRouteClickListener
public class RoadButtonClickListener extends WalkingRouteClickListener {

	public RoadButtonClickListener(NetWorkMainActivity_New activity) {
		super(null);
		network = activity;
	}
}
