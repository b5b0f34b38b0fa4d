/*
 * Handles the result of an APK version check on the splash screen. When the server's version is
 * newer than the installed one, it shows a two-button download or cancel dialog; otherwise it goes
 * straight on to the splash step. Both buttons end in the same prepareSplash call with the same
 * appInfo and extra, so the splash continues whichever one is pressed. compareVersions is shared
 * with AppInfoCallback.
 */
package unnamed;

import android.text.TextUtils;

import com.sc.SGPhone.AYActivicy.SplashActivity;
import com.sc.SGPhone.Bean.APKInfoBean;
import com.sc.SGPhone.Bean.AppInfoBean;

public class ApkUpdateCallback implements ApiRequester.ResultCallback<APKInfoBean> {
    final SplashActivity mSelf;
    private final AppInfoBean appInfo;
    private final String extra;

    public ApkUpdateCallback(SplashActivity mSelf, AppInfoBean appInfo, String extra) {
        this.mSelf = mSelf;
        this.appInfo = appInfo;
        this.extra = extra;
    }

    @Override
    public void onSuccess(APKInfoBean apkInfo, RequestTask2.TaskResult result) {
        // A null result, or a server version equal to or older than the installed one, skips the
        // dialog.
        if (apkInfo == null || compareVersions(AppVersion.appVersion, apkInfo.version) >= 0) {
            SplashActivity.prepareSplash(mSelf, appInfo, extra);
            return;
        }

        // 更新版本
        String desc = apkInfo.desc;
        if (TextUtils.isEmpty(desc)) {
            desc = "检测到有新版本， 是否立即下载？";
        } else {
            // Turns literal backslash-n pairs in the server text into real line breaks.
            desc = desc.replace("\\n", "\n");
        }
        DialogUtil.showTwoButtons(SplashActivity.getContext(mSelf), desc,
                "下载", new DownloadClickListener(this, apkInfo, appInfo, extra),
                "取消", new CancelUpdateClickListener(this, appInfo, extra));
    }

    @Override
    public void onProgress(Integer... progress) {
    }

    /**
     * Compares dot-separated versions segment by segment, padding the shorter one with "0".
     * Numeric segments compare as longs and others as strings. Example: "1.2" vs "1.10" compares 2
     * with 10 and returns a negative value; "1.2" vs "1.2.0" returns 0.
     */
    static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String x = i < pa.length ? pa[i].trim() : "0";
            String y = i < pb.length ? pb[i].trim() : "0";
            int c;
            try {
                c = Long.valueOf(x).compareTo(Long.valueOf(y));
            } catch (NumberFormatException e) {
                c = x.compareTo(y);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }
}
