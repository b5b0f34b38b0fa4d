/*
 * Routes each button click on the card-reading screen, by view id, to a SetPayCarActivity helper
 * after hiding the keyboard. An id that matches no branch only hides the keyboard.
 */
package unnamed;

import android.view.View;

import com.sc.SGPhone.AYActivicy.R;
import com.sc.SGPhone.AYActivicy.SetPayCarActivity;

/** 读卡测试界面的按钮：返回、读卡、写卡（充值）、补写卡、读卡设置（测试解析宽度）、转卡 */
public class ButtonClickListener implements View.OnClickListener {
	final SetPayCarActivity activity;

	public ButtonClickListener(SetPayCarActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		SetPayCarActivity.hideKeyboardFor(activity);
		int id = v.getId();
		if (id == R.id.btn_cons_return) {
			activity.finish();
		} else if (id == R.id.btn_readdata_new) {
			SetPayCarActivity.checkDeviceStatusFor(activity);
		} else if (id == R.id.btn_readdata_new_config) {
			startWidthTest(activity);
		} else if (id == R.id.btn_readsetdata) {
			// Only the recharge branch shows progress before its call.
			ProgressHelper.show(activity);
			SetPayCarActivity.doRechargeFor(activity);
		} else if (id == R.id.btn_bxy) {
			SetPayCarActivity.readCardInfoFor(activity);
		} else if (id == R.id.btn_zk) {
			SetPayCarActivity.queryPayInfoFor(activity);
		}
	}

	/**
	 * Resets the width and test indexes to 0 and creates one zeroed success counter per width
	 * candidate before starting the first test.
	 */
	static void startWidthTest(SetPayCarActivity activity) {
		SetPayCarActivity.setWidthIndex(activity, 0);
		SetPayCarActivity.setTestIndex(activity, 0);
		SetPayCarActivity.setSuccessCounts(activity, new int[SetPayCarActivity.getWidthCandidates(activity).length]);
		SetPayCarActivity.startTest(activity);
	}
}
