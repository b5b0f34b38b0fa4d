/*
 * Recharge dialog button on the reset-file read path: it marks the user as selected, clears
 * isPtyhUser and sends an E114 purchase request.
 */
package unnamed;

import android.view.View;

import com.sc.SGPhone.Old.Bean.ReadUserInfo;

/**
 * 确认充值后发起购电请求的点击监听器。
 */
class RechargeConfirmClickListener implements View.OnClickListener {

	final CardResetCallback parent;
	private final ReadUserInfo userInfo;

	RechargeConfirmClickListener(CardResetCallback parent, ReadUserInfo userInfo) {
		this.parent = parent;
		this.userInfo = userInfo;
	}

	@Override
	public void onClick(View v) {
		// The purchase view is reached through CardResetCallback and its click listener.
		parent.parent.host.selectedUser = userInfo;
		parent.parent.host.isPtyhUser = false;
		parent.parent.host.sendPurchaseRequest(userInfo.CONS_ORG, userInfo.CONS_NO, "E114");
	}
}
