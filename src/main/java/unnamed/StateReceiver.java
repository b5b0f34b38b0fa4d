/*
 * Broadcast receiver for the main screen. It reloads the current number from the electric model,
 * refreshes the number spinner if one exists, and queries data for the current number.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sc.SGPhone.AYActivicy.NewSkinMenuMainActivity;
import com.sc.SGPhone.AYModel.ConsElectricModel;

/** 登录状态变化：重读本地户号并刷新 */
public class StateReceiver extends BroadcastReceiver {
	final NewSkinMenuMainActivity activity;

	public StateReceiver(NewSkinMenuMainActivity activity) {
		this.activity = activity;
	}

	public void onReceive(Context context, Intent intent) {
		ConsElectricModel model = NewSkinMenuMainActivity.getElectricModel(activity);
		// A missing model sets the current number object to null instead of keeping the old one.
		CurrentConsNo.setConsNoNameObject(model == null ? null : model.getConsNoNameObject());
		if (NewSkinMenuMainActivity.getConsSpinner(activity) != null)
			NewSkinMenuMainActivity.getConsSpinner(activity).refresh();
		NewSkinMenuMainActivity.queryByConsNo(activity, CurrentConsNo.get());
	}
}
