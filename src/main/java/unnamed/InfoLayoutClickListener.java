/*
 * Info-window click handler for the old network screen; it passes null to NoOpClickListener and
 * keeps no reference to the activity.
 */
package unnamed;

import com.sc.SGPhone.AYActivicy.NetWorkMainActivity_New;

// 营业网点（旧界面）：信息窗口点击，同 NoOpClickListener
public class InfoLayoutClickListener extends NoOpClickListener {

	public InfoLayoutClickListener(NetWorkMainActivity_New activity) {
		super(null);
	}
}
