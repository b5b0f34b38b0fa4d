package unnamed;

import android.content.Context;

/** 加载中提示框，使用 ProgressDialogHelper */
public class LoadingDialog {

	public static void showLoading(Context context) {
		ProgressDialogHelper.showProgress(context);
	}

	public static void hideLoading() {
		ProgressDialogHelper.closeDialog();
	}
}
