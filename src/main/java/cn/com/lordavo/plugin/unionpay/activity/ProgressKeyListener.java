/*
 * On the back key, cancels the activity's running task in dataHolder, with interruption. It
 * returns false for every key, so no key is consumed.
 */
package cn.com.lordavo.plugin.unionpay.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class ProgressKeyListener implements DialogInterface.OnKeyListener {
	final BaseActivity activity;

    ProgressKeyListener(BaseActivity baseActivity)
    {
        super();
        activity = baseActivity;
    }	

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode,
			KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return false;
		}
		// 处理返回键事件
		if (activity.dataHolder != null) {
			activity.dataHolder.cancel(true);
		}
		return false;
	}
}
