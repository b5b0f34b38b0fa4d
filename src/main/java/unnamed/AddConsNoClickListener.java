/*
 * Click handler for the account page. The return button goes through the activity's back-key
 * handling. Any other button trims the typed number and rejects an empty one with a toast;
 * otherwise it shows progress and sends the add request with AddConsNoCallback.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.sc.SGPhone.AYActivicy.ConsLogoAddConsNOActivity;
import com.sc.SGPhone.AYActivicy.R;

/** 旧版户号页按钮：返回，或按输入的户号添加绑定 */
public class AddConsNoClickListener implements View.OnClickListener {
	final ConsLogoAddConsNOActivity activity;

	public AddConsNoClickListener(ConsLogoAddConsNOActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_cons_return) {
			activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
			return;
		}
		String consNo = ConsLogoAddConsNOActivity.getConsNoInput(activity).getText().toString().trim();
		if (consNo.length() == 0) {
			Toast.makeText(activity, "请输入户号！", Toast.LENGTH_SHORT).show();
			return;
		}
		ProgressHelper.show(activity);
		ConsLogoAddConsNOActivity.getModel(activity).RequestAddConsNo(consNo, new AddConsNoCallback(activity));
	}
}
