package unnamed;

import android.content.Intent;
import android.view.View;

import com.sc.SGPhone.Old.ReadCardMainActivity;
import com.sc.SGPhone.Bean.AyResultBean;
import com.sc.SGPhone.Old.ZFSelectTypeMainActivity;

// 表端购电完成后选择写卡：记录支付结果并进入读写卡页面
public class ReadCardClickListener implements View.OnClickListener, ApiRequester.ResultCallback<AyResultBean> {
	final ZFSelectTypeMainActivity activity;
	private final UnionPayLogApi logApi;
	private final String orderNo;
	private final String amount;

	public ReadCardClickListener(ZFSelectTypeMainActivity activity, UnionPayLogApi logApi, String orderNo, String amount) {
		this.activity = activity;
		this.logApi = logApi;
		this.orderNo = orderNo;
		this.amount = amount;
	}

	@Override
	public void onClick(View v) {
		logApi.setShowProgress(false);
		logApi.saveLog(orderNo, amount, "0000", this);
		Intent intent = new Intent(activity, ReadCardMainActivity.class);
		intent.putExtra("CONS", ZFSelectTypeMainActivity.getUserInfo(activity));
		activity.startActivity(intent);
		activity.finish();
	}
}
