/*
 * Receives app info at splash start. With no info or an empty appa version, it schedules the jump
 * onward. Otherwise it caches the info and goes to the version check when appa is newer than the
 * installed version, or to the splash step when it is not, passing the raw response body along as
 * extra.
 */
package unnamed;

import android.text.TextUtils;

import com.sc.SGPhone.AYActivicy.SplashActivity;
import com.sc.SGPhone.Bean.AppInfoBean;

public class AppInfoCallback implements ApiRequester.ResultCallback<AppInfoBean> {
    final SplashActivity mSelf;

    public AppInfoCallback(SplashActivity mSelf) {
        this.mSelf = mSelf;
    }

    @Override
    public void onSuccess(AppInfoBean appInfo, RequestTask2.TaskResult result) {
        if (appInfo == null || TextUtils.isEmpty(appInfo.appa)) {
            SplashActivity.scheduleJump(mSelf);
            return;
        }

        SplashActivity.getCache(mSelf).setAppInfo(appInfo);
        String newVersion = appInfo.appa;
        // A negative result means the installed version is older than appa.
        if (ApkUpdateCallback.compareVersions(AppVersion.appVersion, newVersion) < 0) {
            SplashActivity.checkVersion(mSelf, appInfo, result.body);
        } else {
            SplashActivity.prepareSplash(mSelf, appInfo, result.body);
        }
    }

    @Override
    public void onProgress(Integer... progress) {

    }
}
