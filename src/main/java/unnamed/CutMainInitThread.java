/*
 * Downloads outage data on a background thread, saves it locally and then signals the screen's
 * handler.
 */
package unnamed;

import com.sc.SGPhone.AYActivicy.CutMainActivity;
import com.sc.SGPhone.AYModel.AyUser;
import com.sc.SGPhone.AYModel.CutModel;

/** 旧停电信息界面：下载关注关键字对应的停电信息存入本地，然后通知界面刷新 */
public class CutMainInitThread extends Thread {
	final CutMainActivity activity;

	public CutMainInitThread(CutMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// When there is no user number, an empty string is sent.
		String userNo = AyUser.getUSER_NO() == null ? "" : AyUser.getUSER_NO();
		CutParser parser = new CutParser();
		// Data is saved to the local store only when parsing succeeds.
		if (parser.parse(HttpClient.getInstance().send(new SelectCutRequest().createRequest(userNo))))
			new CutModel(activity).SaveCutData(parser.getCutList());
		// The parser clears its list when it fails, so a null list sends 0 and a successful parse
		// sends 1.
		CutMainActivity.getHandler(activity).sendEmptyMessage(parser.getCutList() == null ? 0 : 1);
	}
}
