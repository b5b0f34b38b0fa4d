/*
 * After local meter data is saved, closes the progress dialog and shows the balance for the
 * account number given at construction; the saved list itself is not read.
 */
package unnamed;

import java.util.ArrayList;

import com.sc.SGPhone.AYActivicy.NewSkinMenuMainActivity;

/** 本地抄表数据读取完成：显示当前户号余额 */
public class MeterDataCallback implements DataCallback {
	final NewSkinMenuMainActivity activity;
	final String consNo;

	public MeterDataCallback(NewSkinMenuMainActivity activity, String consNo) {
		this.activity = activity;
		this.consNo = consNo;
	}

	public void onSaveSuccess(ArrayList list) {
		ProgressHelper.dismiss();
		NewSkinMenuMainActivity.queryByConsNo(activity, consNo);
	}
}
