/*
 * Home button for the outage notice screen; all of its behavior comes from
 * HomeButtonClickListener.
 */
package unnamed;

import com.sc.SGPhone.AYActivicy.PowerCutV2Activity;

// 停电公告的首页按钮：回到主界面
public class GoHomeClickListener extends HomeButtonClickListener {
	public GoHomeClickListener(PowerCutV2Activity activity) {
		super(activity);
	}
}
