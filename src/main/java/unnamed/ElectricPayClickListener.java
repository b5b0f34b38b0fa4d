/*
 * After a failed payment, rebuilds the purchase amount view so the user can pay again.
 */
package unnamed;

import android.view.View;

import com.sc.SGPhone.Old.ZFSelectTypeMainActivity;

// 支付失败：回到购电金额页面，可重新支付
public class ElectricPayClickListener implements View.OnClickListener {
	final ZFSelectTypeMainActivity activity;
	private final String amount;

	public ElectricPayClickListener(ZFSelectTypeMainActivity activity, UnionPayLogApi logApi, String orderNo, String amount) {
		this.activity = activity;
		this.amount = amount;
	}

	@Override
	public void onClick(View v) {
		int yuan = 0;
		try {
			// Integer division drops the remainder, so 1050 becomes 10. A null or non-numeric
			// amount leaves the value at 0.
			yuan = Integer.parseInt(amount) / 100; // 订单金额单位为分
		} catch (Exception e) {
		}
		// The hand-pay flag is taken from the activity's current state.
		activity.setContentView(activity.buildAmountView(yuan, ZFSelectTypeMainActivity.isHandPay(activity)));
	}
}
