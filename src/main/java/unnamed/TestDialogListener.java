/*
 * Backs the OK button of the width-test result dialog; it only dismisses the dialog and does
 * nothing with the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.sc.SGPhone.AYActivicy.SetPayCarActivity;

/** 解析宽度测试结果提示的“确定” */
public class TestDialogListener implements DialogInterface.OnClickListener {
	final SetPayCarActivity activity;

	public TestDialogListener(SetPayCarActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
