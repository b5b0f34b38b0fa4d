/*
 * Opens the login screen from the cut-notice screen when any button of the attached dialog is
 * pressed. The which value is ignored, and the dialog is not dismissed here.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.sc.SGPhone.AYActivicy.LoginActivity;
import com.sc.SGPhone.AYActivicy.ServeCutNoticeActivity;

public class LoginDialogClickListener implements DialogInterface.OnClickListener {
	final ServeCutNoticeActivity activity;

	public LoginDialogClickListener(ServeCutNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity.getActivityContext(),
				LoginActivity.class);
		activity.startActivity(intent);
	}
}
