/*
 * Shows simple titled dialogs. The first has a single OK button whose null listener just closes
 * it. The second has two caller-labelled buttons and cannot be dismissed with back or by tapping
 * outside.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** 文字提示框 */
public class AlertTextDialog {

	public static void showMessage(Context context, String message) {
		new AlertDialog.Builder(context).setTitle("提示").setMessage(message)
				.setPositiveButton("确定", null).show();
	}

	public static void showTwoButtons(Context context, String message,
			String button1, DialogInterface.OnClickListener listener1,
			String button2, DialogInterface.OnClickListener listener2) {
		new AlertDialog.Builder(context).setTitle("提示").setMessage(message)
				.setPositiveButton(button1, listener1)
				.setNegativeButton(button2, listener2).setCancelable(false).show();
	}
}
