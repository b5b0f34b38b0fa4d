/*
 * Passes null to MapStatusListener, then assigns the given activity to the inherited network
 * field.
 */
package unnamed;

import com.sc.SGPhone.AYActivicy.NetWorkMainActivity_New;

// 营业网点（旧界面）：地图移动到所选网点后显示信息窗口，同 MapStatusListener
public class MapStatusChangeListener extends MapStatusListener {

	public MapStatusChangeListener(NetWorkMainActivity_New activity) {
		super(null);
		network = activity;
	}
}
