/*
 * Chooses the starting tab of the outage screen from the list of followed notices.
 */
package unnamed;

import com.sc.SGPhone.AYActivicy.PowerCutV2Activity;
import com.sc.SGPhone.AYActivicy.R;
import com.sc.SGPhone.Bean.CutNoticeBean;

import java.util.ArrayList;

/** 有关注的停电公告时打开“我的关注”，否则打开停电计划 */
public class PowerCutCallback implements ApiRequester.ResultCallback<ArrayList<CutNoticeBean>> {
	final PowerCutV2Activity activity;

	public PowerCutCallback(PowerCutV2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ArrayList<CutNoticeBean> notices, RequestTask2.TaskResult result) {
		// The reply can arrive after the screen starts closing, so tab switching is skipped then.
		if (!activity.isFinishing()) {
			// Null and empty lists both select the plan tab.
			PowerCutV2Activity.selectTabById(activity,
					notices == null || notices.isEmpty() ? R.id.btn_cut_plan : R.id.btn_cut_attention);
		}
	}
}
