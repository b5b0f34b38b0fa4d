package unnamed;

import android.content.Context;

/** 加载中提示框，使用 ProgressDialogHelper */
public class LoadingDialog {

	public static void showLoading(Context context) {
		if (context != null) // a fragment re-added by a pending transaction has no activity yet
			ProgressDialogHelper.showProgress(context);
	}

	public static void hideLoading() {
		ProgressDialogHelper.closeDialog();
	}
}
