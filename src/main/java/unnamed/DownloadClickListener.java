/*
 * Handles the download button of the update dialog: it starts the APK download for the offered
 * version and, in the same click, continues the splash flow with the captured app info and extra,
 * the same call the cancel button makes.
 */
package unnamed;

import android.content.DialogInterface;

import com.sc.SGPhone.AYActivicy.SplashActivity;
import com.sc.SGPhone.Bean.APKInfoBean;
import com.sc.SGPhone.Bean.AppInfoBean;

class DownloadClickListener implements DialogInterface.OnClickListener {
    final ApkUpdateCallback parent;
    private final APKInfoBean apkInfo;
    private final AppInfoBean appInfo;
    private final String extra;

    DownloadClickListener(ApkUpdateCallback parent, APKInfoBean apkInfo, AppInfoBean appInfo, String extra) {
        this.parent = parent;
        this.apkInfo = apkInfo;
        this.appInfo = appInfo;
        this.extra = extra;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SplashActivity.downloadApk(parent.mSelf, apkInfo);
        SplashActivity.prepareSplash(parent.mSelf, appInfo, extra);
    }
}
