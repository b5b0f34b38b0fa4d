/*
 * Handles a card-read click in one of two modes, decided by the constructor. Bluetooth mode starts
 * a read thread. Payment mode records the payment and opens the read/write-card screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.sc.SGPhone.AYActivicy.CardBuleToothActivity;
import com.sc.SGPhone.Old.ReadCardMainActivity;
import com.sc.SGPhone.Bean.AyResultBean;
import com.sc.SGPhone.Old.ZFSelectTypeMainActivity;

// 表端购电完成后选择写卡：记录支付结果并进入读写卡页面
public class ReadCardClickListener implements View.OnClickListener, ApiRequester.ResultCallback<AyResultBean> {
	final ZFSelectTypeMainActivity activity;
	private final UnionPayLogApi logApi;
	private final String orderNo;
	private final String amount;
	private CardBuleToothActivity btActivity;

	// 蓝牙读卡“读购电卡”：从第一个卡文件起逐个读取
	public ReadCardClickListener(CardBuleToothActivity btActivity) {
		// The payment fields stay null, which is why onClick must branch on btActivity first.
		this(null, null, null, null);
		this.btActivity = btActivity;
	}

	public ReadCardClickListener(ZFSelectTypeMainActivity activity, UnionPayLogApi logApi, String orderNo, String amount) {
		this.activity = activity;
		this.logApi = logApi;
		this.orderNo = orderNo;
		this.amount = amount;
	}

	@Override
	public void onClick(View v) {
		if (btActivity != null) {
			// Without a connected socket there is nothing to read.
			if (CardBuleToothActivity.getSocket(btActivity) == null) {
				Toast.makeText(btActivity, "没有连接", Toast.LENGTH_SHORT).show();
				return;
			}
			// The index is reset so reading starts again from the first card file. The thread is
			// stored in the activity.
			btActivity.index = 0;
			CardReadThread readThread = new CardReadThread(btActivity);
			CardBuleToothActivity.setReadThread(btActivity, readThread);
			readThread.start();
			return;
		}
		logApi.setShowProgress(false);
		// The log request is fired without a progress dialog and is not awaited before the screen
		// closes.
		logApi.saveLog(orderNo, amount, "0000", this);
		Intent intent = new Intent(activity, ReadCardMainActivity.class);
		// The user info goes to the card screen under CONS.
		intent.putExtra("CONS", ZFSelectTypeMainActivity.getUserInfo(activity));
		activity.startActivity(intent);
		// This screen is closed, so back does not return to payment.
		activity.finish();
	}
}
