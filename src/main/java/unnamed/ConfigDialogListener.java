/*
 * OK handler for the dialog shown when no decoding width is configured; it closes the dialog first
 * and then starts the width test.
 */
package unnamed;

import android.content.DialogInterface;

import com.sc.SGPhone.AYActivicy.SetPayCarActivity;

/** 未配置解析宽度时“确定”：开始测试各宽度 */
public class ConfigDialogListener implements DialogInterface.OnClickListener {
	final SetPayCarActivity activity;

	public ConfigDialogListener(SetPayCarActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		ButtonClickListener.startWidthTest(activity);
	}
}
