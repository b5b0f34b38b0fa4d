/*
 * Requests the user's followed notices silently when the old outage screen starts.
 */
package unnamed;

import com.sc.SGPhone.Global.AyApplication;

/** 旧停电公告界面启动时读取用户关注的停电公告 */
public class PowerCutLoader {

	public void load(PowerCutCallback callback) {
		// The application context is used, and progress and session checks are turned off. The
		// request therefore needs no visible activity and shows no dialog or login prompt.
		NoticeApi api = new NoticeApi(AyApplication.getInstance());
		api.setShowProgress(false);
		api.setCheckSession(false);
		api.queryMyNotices(callback);
	}
}
