/*
 * Handles the cancel button of the update dialog: it resumes the splash flow with the app info and
 * extra captured when the dialog was built, and nothing is downloaded.
 */
package unnamed;

import android.content.DialogInterface;

import com.sc.SGPhone.AYActivicy.SplashActivity;
import com.sc.SGPhone.Bean.AppInfoBean;

class CancelUpdateClickListener implements DialogInterface.OnClickListener {
    final ApkUpdateCallback parent;
    private final AppInfoBean appInfo;
    private final String extra;

    CancelUpdateClickListener(ApkUpdateCallback parent, AppInfoBean appInfo, String extra) {
        this.parent = parent;
        this.appInfo = appInfo;
        this.extra = extra;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SplashActivity.prepareSplash(parent.mSelf, appInfo, extra);
    }
}
