/*
 * Handles the daily charge reply for one account and then shows that account.
 */
package unnamed;

import android.widget.Toast;

import com.sc.SGPhone.AYActivicy.ConsMainActivity;

/** 电费数据返回：存入本地并显示 */
public class DailyReadCallback implements RequestCallback {
	final ConsMainActivity activity;
	final String consNo;

	public DailyReadCallback(ConsMainActivity activity, String consNo, Object extra) {
		this.activity = activity;
		this.consNo = consNo;
	}

	public void onResult(String result) {
		// The dialog is dismissed first so it closes on both the success and the failure path.
		ProgressHelper.dismiss();
		if (result == null || result.length() == 0)
			Toast.makeText(activity, DialogHelper.networkErrorMessage, Toast.LENGTH_SHORT).show();
		else
			ConsMainActivity.getElectricModel(activity).ParserAllData(result);
		// Shows the account number captured when the request was made, not the current one,
		// whether the request succeeded or failed.
		ConsMainActivity.getContentView(activity).showCons(consNo);
	}
}
