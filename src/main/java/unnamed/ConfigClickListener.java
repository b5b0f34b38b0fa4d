/*
 * Routes clicks on the subscription settings screen. Tapping a row or its bottom area flips the
 * matching switch. OK copies all four switch states into AyUser as 1 or 0, shows a progress
 * indicator and uploads the subscription. Add opens the keyword screen for a result, and home
 * closes the activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.sc.SGPhone.AYActivicy.ConsConfigActivity;
import com.sc.SGPhone.AYActivicy.ConsConfigDyActivity;
import com.sc.SGPhone.AYModel.AyUser;
import com.sc.SGPhone.R;

/** 订阅设置界面：切换消息推送/短信订阅、确定保存、添加停电关键字、返回 */
public class ConfigClickListener implements View.OnClickListener {
	final ConsConfigActivity activity;

	public ConfigClickListener(ConsConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.relativelayout_consconfig_t1:
		case R.id.relativelayout_consconfig_t1_bottom:
			toggle(ConsConfigActivity.getXxtsCheckBox(activity));
			break;
		case R.id.relativelayout_consconfig_t2:
		case R.id.relativelayout_consconfig_t2_bottom:
			toggle(ConsConfigActivity.getDxdyCheckBox(activity));
			break;
		case R.id.btn_config_add:
			activity.startActivityForResult(new Intent(activity, ConsConfigDyActivity.class), 1012);
			break;
		case R.id.btn_config_ok:
			AyUser.setIS_XXTS(state(ConsConfigActivity.getXxtsCheckBox(activity)));
			AyUser.setIS_DXDY(state(ConsConfigActivity.getDxdyCheckBox(activity)));
			AyUser.setIS_YETS(state(ConsConfigActivity.getYetsCheckBox(activity)));
			AyUser.setIS_JTBH(state(ConsConfigActivity.getJtbhCheckBox(activity)));
			ProgressHelper.showProgress(activity);
			ConsConfigActivity.getSubscribeModel(activity).putSubscribeData();
			break;
		case R.id.btn_go_home:
			activity.finish();
			break;
		}
	}

	private void toggle(CheckBox box) {
		// The switch is set through the activity rather than on the box directly, passing the
		// inverse of its current state.
		ConsConfigActivity.setSwitchStateFor(activity, box, !box.isChecked());
	}

	/**
	 * Checked maps to 1, unchecked to 0.
	 */
	private static String state(CheckBox box) {
		return box.isChecked() ? "1" : "0";
	}
}
