/*
 * When clicked, goes back inside the info box activity group through the group's static instance,
 * which must already exist at click time.
 */
package unnamed;

import android.view.View;

import com.sc.SGPhone.AYActivicy.BoxMainActivityGroup;
import com.sc.SGPhone.AYActivicy.EleComSenseActivity;

// 用电常识返回按钮：回到信息盒子
public class EleComSenseHomeClickListener implements View.OnClickListener {
	final EleComSenseActivity activity;

	public EleComSenseHomeClickListener(EleComSenseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		BoxMainActivityGroup.instance.back();
	}
}
