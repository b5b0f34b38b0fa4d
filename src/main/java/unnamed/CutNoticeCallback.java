/*
 * Chooses the opening tab of the cut-notice screen from the fetched notice list: the first tab
 * when the list is null or empty, and the attention tab otherwise.
 */
package unnamed;

import com.sc.SGPhone.AYActivicy.R;
import com.sc.SGPhone.AYActivicy.ServeCutNoticeActivity;
import com.sc.SGPhone.Bean.CutNoticeBean;

import java.util.ArrayList;

public class CutNoticeCallback implements
		DataTask.ResultCallback<ArrayList<CutNoticeBean>> {
	final ServeCutNoticeActivity activity;

	public CutNoticeCallback(ServeCutNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgress(Integer... progress) {
	}

	@Override
	public void onSuccess(ArrayList<CutNoticeBean> resultData,
			DataResult.TaskResult taskResult) {
		// Skipped once the activity is finishing, so a late result leaves a closing screen alone.
		if (!activity.isFinishing()) {
			if (resultData == null || resultData.size() <= 0) {
				ServeCutNoticeActivity.selectTab(activity, activity.tabViews.get(0).getId());
			} else {
				ServeCutNoticeActivity.selectTab(activity, R.id.btn_cut_attention);
			}
		}
	}

}
