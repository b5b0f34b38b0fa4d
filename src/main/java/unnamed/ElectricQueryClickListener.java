/*
 * Handles the done button after a purchase made on the phone.
 */
package unnamed;

import android.view.View;

import com.sc.SGPhone.Bean.AyResultBean;
import com.sc.SGPhone.Old.ZFSelectTypeMainActivity;

// 手机端购电完成：记录支付结果并返回户号列表
public class ElectricQueryClickListener implements View.OnClickListener, ApiRequester.ResultCallback<AyResultBean> {
	final ZFSelectTypeMainActivity activity;
	private final UnionPayLogApi logApi;
	private final String orderNo;
	private final String amount;

	public ElectricQueryClickListener(ZFSelectTypeMainActivity activity, UnionPayLogApi logApi, String orderNo, String amount) {
		this.activity = activity;
		this.logApi = logApi;
		this.orderNo = orderNo;
		this.amount = amount;
	}

	@Override
	public void onClick(View v) {
		// The payment log is sent with a fixed status code and no progress dialog. The activity
		// then finishes at once, without waiting for the reply.
		logApi.setShowProgress(false);
		logApi.saveLog(orderNo, amount, "0000", this);
		activity.finish();
	}
}
