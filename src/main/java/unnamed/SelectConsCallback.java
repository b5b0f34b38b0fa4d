/*
 * Main-screen handler for the consNo query. save parses the reply, stores the records and resets
 * the consupdate preference to "0". When that succeeds, onResult clears the updating state,
 * reloads the current number from the electric model, and refreshes the spinner and the screen.
 */
package unnamed;

import android.app.Activity;

import com.sc.SGPhone.AYActivicy.NewSkinMenuMainActivity;
import com.sc.SGPhone.AYModel.ConsElectricModel;
import com.sc.SGPhone.AYModel.ConsLogoModel;
import com.sc.SGPhone.AYModel.UserConsRela;

import java.util.ArrayList;

/** 主界面户号查询结果：存入 USER_CONS_RELA，重读户号并刷新 */
public class SelectConsCallback extends SelectConsNoCallback {
	final NewSkinMenuMainActivity main;

	public SelectConsCallback(NewSkinMenuMainActivity main) {
		// The parent gets a null activity and false, so its onResult and fields go unused here;
		// only its static parse is relied on.
		super(null, false);
		this.main = main;
	}

	@Override
	public void onResult(String result) {
		if (save(main, result)) {
			NewSkinMenuMainActivity.setConsUpdating(main, false);
			CurrentConsNo.setConsNoNameObject(NewSkinMenuMainActivity.getElectricModel(main).getConsNoNameObject());
			NewSkinMenuMainActivity.getConsSpinner(main).refresh();
			NewSkinMenuMainActivity.refresh(main);
		}
	}

	/** 存入户号表并清除“需更新户号”标记；失败时提示 */
	static boolean save(Activity activity, String result) {
		ArrayList<UserConsRela> list = parse(activity, result);
		if (list == null)
			return false;
		new ConsLogoModel(activity).saveUSER_CONS_RELAData(list);
		activity.getSharedPreferences("aysgphoneupdatecons", 0).edit().putString("consupdate", "0").commit();
		return true;
	}
}
