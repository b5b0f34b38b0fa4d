/*
 * Handles the progress dialog's timeout message: on arg1 9090 it dismisses and clears the shared
 * dialog, then shows a network-busy toast.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class BusyHandler extends Handler{
	@Override
	public void handleMessage(Message msg) { 
		if(msg.arg1==9090) {
			if(ProgressDialogHelper.progressDialog!=null) {
				ProgressDialogHelper.progressDialog.dismiss();
				ProgressDialogHelper.progressDialog=null;
				ProgressDialogHelper.isShowing = false;
			}
			Toast.makeText(ProgressDialogHelper.context, "网络繁忙，请稍后在试！", Toast.LENGTH_SHORT).show();
		}
	}
}
