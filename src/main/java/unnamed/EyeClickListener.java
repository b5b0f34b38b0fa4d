/*
 * Reuses the range search behaviour: passes null to the parent, then sets the inherited network
 * field to this activity.
 */
package unnamed;

import com.sc.SGPhone.AYActivicy.NetWorkMainActivity_New;

// 营业网点（旧界面）：查找地图当前范围内的网点，同 RangeSearchClickListener
public class EyeClickListener extends RangeSearchClickListener {

	public EyeClickListener(NetWorkMainActivity_New activity) {
		super(null);
		network = activity;
	}
}
