/*
 * Older names for the static dialog helpers of ProgressDialogHelper.
 */
package unnamed;

import android.content.Context;

/**
 * 旧版界面的加载提示（同 ProgressDialogHelper）
 */
public class ProgressHelper extends ProgressDialogHelper {

	public static void show(Context context) {
		showProgress(context);
	}

	/**
	 * dismiss and dismissProgress both close the same shared dialog.
	 */
	public static void dismiss() {
		closeDialog();
	}

	public static void dismissProgress() {
		closeDialog();
	}

	public static boolean isShowing() {
		// Reads the inherited static flag.
		return isShowing;
	}
}
