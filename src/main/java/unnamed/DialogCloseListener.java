/*
 * When the close control is clicked, dismisses the card-terminal selection dialog given at
 * construction.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.sc.SGPhone.AYActivicy.CardBuleToothActivity;

/** 关闭读写卡终端选择框 */
public class DialogCloseListener implements View.OnClickListener {
	final CardBuleToothActivity activity;
	private final Dialog dialog;

	public DialogCloseListener(CardBuleToothActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
	}
}
