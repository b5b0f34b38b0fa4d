/*
 * Handles two kinds of results, chosen by which constructor was used.
 */
package unnamed;

import android.widget.Toast;

import com.sc.SGPhone.AYActivicy.NewSkinMenuMainActivity;
import com.sc.SGPhone.AYActivicy.SetPayCarActivity;

/** 电费数据返回：存入本地后读取抄表数据并显示余额 */
public class QueryCallback implements RequestCallback, RetryPoller.ResultListener {
	final NewSkinMenuMainActivity activity;
	final String consNo;
	SetPayCarActivity payCar;

	/**
	 * extra is not kept.
	 */
	public QueryCallback(NewSkinMenuMainActivity activity, String consNo, Object extra) {
		this.activity = activity;
		this.consNo = consNo;
	}

	// 读卡测试界面的转卡报文（50）返回：取得认证和反写数据后开始写卡
	public QueryCallback(SetPayCarActivity payCar, Object extra) {
		// activity and consNo stay null, so onResult takes the card branch.
		this(null, null, extra);
		this.payCar = payCar;
	}

	public void onResult(String result) {
		// Card mode: when reply returns null, nothing else happens here. Otherwise the card data
		// is stored, the next step is set to 1 and the activity is told the step succeeded.
		if (payCar != null) {
			String[] data = RechargeCallback.reply(payCar, result, 2, 8);
			if (data != null) {
				SetPayCarActivity.setCardDataC(payCar, data);
				SetPayCarActivity.setNextStep(payCar, 1);
				payCar.onResult(true);
			}
			return;
		}
		// A null or empty reply counts as a network error. The account is queried again, so
		// loading restarts.
		if (result == null || result.length() == 0) {
			ProgressHelper.dismiss();
			Toast.makeText(activity, DialogHelper.networkErrorMessage, Toast.LENGTH_SHORT).show();
			NewSkinMenuMainActivity.queryByConsNo(activity, consNo);
			return;
		}
		// The progress dialog stays open on success, because queryRecentRecords continues loading.
		NewSkinMenuMainActivity.getElectricModel(activity).ParserAllData(result);
		NewSkinMenuMainActivity.queryRecentRecords(activity, consNo);
	}
}
