package unnamed;

import android.app.Activity;

import com.sc.SGPhone.view.AyShare;

// 分享：应用自己的分享面板 AyShare（QQ、QQ空间、微信、朋友圈、微博）
public class ShareHelper extends AyShare {

	public ShareHelper(Activity activity) {
		super(activity);
	}

	public void shareWebpage(String title, String summary, String url) {
		share(title, summary, url);
	}

	public void shareImage(String path) {
		share(null, null, null, "掌上川电", path);
	}
}
