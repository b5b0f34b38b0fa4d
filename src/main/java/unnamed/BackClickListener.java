/*
 * Click handler whose mode is set by its constructor. From the edit form it only finishes that
 * form. From the main menu it logs out when a non-empty session key exists, by clearing the key
 * and broadcasting; otherwise it opens the login screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.sc.SGPhone.AYActivicy.NewSkinMenuMainActivity;
import com.sc.SGPhone.AYModel.AyUser;

/** 注销 / 登录按钮：已登录时注销并通知界面，未登录时打开登录页 */
public class BackClickListener implements View.OnClickListener {
	final NewSkinMenuMainActivity activity;

	final android.app.Activity form;

	public BackClickListener(NewSkinMenuMainActivity activity) {
		this.activity = activity;
		this.form = null;
	}

	/** 完善申请信息页：返回 */
	public BackClickListener(com.sc.SGPhone.AYActivicy.ConsApplyEditActivity form) {
		this.activity = null;
		this.form = form;
	}

	public void onClick(View v) {
		if (form != null) {
			form.finish();
			return;
		}
		if (AyUser.getSESSION_KEY() != null && !AyUser.getSESSION_KEY().equals("")) {
			AyUser.setSESSION_KEY("");
			activity.sendBroadcast(new Intent("com.sc.SGPhone.AYActivicy"));
		} else {
			activity.startActivity(new Intent().setClassName(activity, "com.sc.SGPhone.AYActivicy.ConsLogoActivity"));
		}
	}
}
