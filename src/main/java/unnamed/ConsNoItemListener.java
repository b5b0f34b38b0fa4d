/*
 * Apply-button handler: it reads the account number from the button's tag, records it as selected
 * and opens the online purchase application for it.
 */
package unnamed;

import android.view.View;

import com.sc.SGPhone.AYActivicy.ConsLogoAddConsNOActivity;

/** 户号行的申请按钮：打开网上购电申请 */
public class ConsNoItemListener implements View.OnClickListener {
	final ConsLogoAddConsNOActivity activity;

	public ConsNoItemListener(ConsLogoAddConsNOActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String consNo = (String) v.getTag();
		ConsLogoAddConsNOActivity.setSelectedNo(activity, consNo);
		ConsLogoAddConsNOActivity.openConsApply(activity, consNo);
	}
}
