/*
 * Handles the account query result on the main electricity page. Once SelectConsCallback.save
 * accepts the result, the current-account holder is reloaded from the model, a refresh is flagged
 * and the panel shows the current account.
 */
package unnamed;

import com.sc.SGPhone.AYActivicy.ConsMainActivity;

/** 用电页户号查询结果：存入 USER_CONS_RELA，重读户号并显示 */
public class ConsNoSelectCallback extends SelectConsNoCallback {
	final ConsMainActivity main;

	public ConsNoSelectCallback(ConsMainActivity main) {
		super(null, false);
		this.main = main;
	}

	@Override
	public void onResult(String result) {
		if (SelectConsCallback.save(main, result)) {
			CurrentConsNo.setConsNoNameObject(ConsMainActivity.getElectricModel(main).getConsNoNameObject());
			ConsMainActivity.setNeedsRefresh(main, true);
			ConsMainActivity.getContentView(main).refresh();
			ConsMainActivity.getContentView(main).showCons(CurrentConsNo.get());
		}
	}
}
