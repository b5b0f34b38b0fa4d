/*
 * Handles the splash image download. When the response carries bytes, they are cached under the
 * sid from the app info's splash entry. In every case the flow continues to handleUpdate with the
 * same app info and extra, and the String result itself is not used.
 */
package unnamed;

import com.sc.SGPhone.AYActivicy.SplashActivity;
import com.sc.SGPhone.Bean.AppInfoBean;

public class SplashSidCallback implements ApiRequester.ResultCallback<String> {
    final SplashActivity mSelf;
    private final AppInfoBean appInfo;
    private final String extra;

    public SplashSidCallback(SplashActivity mSelf, AppInfoBean appInfo, String extra) {
        this.mSelf = mSelf;
        this.appInfo = appInfo;
        this.extra = extra;
    }

    @Override
    public void onSuccess(String sid, RequestTask2.TaskResult result) {
        if (result.data != null && result.data.length > 0) {
            SplashActivity.getCache(mSelf).saveSplashImage(appInfo.splash.sid, result.data);
        }
        SplashActivity.handleUpdate(mSelf, appInfo, extra);
    }

    @Override
    public void onProgress(Integer... progress) {

    }
}
