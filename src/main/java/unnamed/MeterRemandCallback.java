/*
 * Handles the meter result for one account. With no meters it refreshes the summary. Otherwise it
 * sorts the meters, caches the result under the account number and forwards both account and
 * result to the history screen.
 */
package unnamed;

import com.sc.SGPhone.AYActivicy.MyHistoryActivity;
import com.sc.SGPhone.Bean.ConsBean;
import com.sc.SGPhone.Bean.MeterRemandBean;

public class MeterRemandCallback implements DataTask.ResultCallback<MeterRemandBean> {
	final MyHistoryActivity activity;
	private final ConsBean consBean;

	public MeterRemandCallback(MyHistoryActivity activity, ConsBean bean) {
		this.activity = activity;
		this.consBean = bean;
	}

	@Override
	public void onProgress(Integer... progress) {
	}

	@Override
	public void onSuccess(MeterRemandBean result, DataResult.TaskResult taskResult) {
		// A null result, a null meter list and an empty list all take the summary path.
		if (result == null || result.meter == null || result.meter.size() <= 0) {
			MyHistoryActivity.refreshSummary(activity);
		} else {
			MyHistoryActivity.forwardSortMeters(activity, result.meter);
			MyHistoryActivity.getConsManager(activity).saveMeterRemandByKey(consBean.consno, result);
			MyHistoryActivity.forwardMeterData(activity, consBean, result);
		}
	}
}
