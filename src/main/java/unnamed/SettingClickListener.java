/*
 * Click handler that builds and shows the activity's device-selection dialog on each press.
 */
package unnamed;

import android.view.View;

import com.sc.SGPhone.AYActivicy.CardBuleToothActivity;

/** 蓝牙读卡“设置”：选择已配对的读写卡终端 */
public class SettingClickListener implements View.OnClickListener {
	final CardBuleToothActivity activity;

	public SettingClickListener(CardBuleToothActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.createDeviceDialog().show();
	}
}
