/*
 * Shows the splash screen, first with a splash image cached from an earlier run and then with
 * whatever the server reports. onCreate sets up the ContentApi requester and the AppPrefs cache,
 * then calls fetchConfig, which starts a version request through AppInfoCallback. The later steps
 * (prepareSplash, handleUpdate, checkVersion, downloadApk and scheduleJump) each either start
 * another request with a callback object that holds this activity or act directly. Those steps are
 * private, so the public static methods that take a SplashActivity are the way outside classes
 * reach them and the activity's cache and context.
 */
package com.sc.SGPhone.AYActivicy;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.sc.SGPhone.Bean.APKInfoBean;
import com.sc.SGPhone.Bean.AppInfoBean;
import com.sc.SGPhone.Bean.UserBean;

import unnamed.AppInfoCallback;
import unnamed.ApkUpdateCallback;
import unnamed.SplashSidCallback;
import unnamed.SplashProceedCallback;
import unnamed.StartActivitiesTask;
import unnamed.AppVersion;
import unnamed.AppPrefs;
import unnamed.UserManager;
import unnamed.ConfigSyncManager;
import unnamed.ContentApi;

public class SplashActivity extends Activity implements View.OnClickListener {
    private View splashLayout;
    private ContentApi requester;
    private AppPrefs cache;
    private AppInfoBean appInfo;
    private Bitmap splashBitmap;
    /**
     * Set to true by any tap on the splash layout, through onClick.
     */
    private boolean clicked = false;
    private Context context;

    /**
     * Static bridges like this one give code outside the class access to the activity's private
     * fields and private steps.
     */
    public static AppPrefs getCache(SplashActivity activity) {
        return activity.cache;
    }

    public static void downloadApk(SplashActivity activity, APKInfoBean info) {
        activity.downloadApk(info);
    }

    public static void checkVersion(SplashActivity activity, AppInfoBean a, String b) {
        activity.checkVersion(a, b);
    }

    /**
     * Queues the APK at info.url with the system DownloadManager. The file goes into the app's own
     * external Downloads folder under a fixed file name, so each update download targets the same
     * file. A notification stays visible while downloading and after completion.
     */
    private void downloadApk(APKInfoBean info) {

        DownloadManager downloadManager = (DownloadManager) this.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(info.url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, "aysgphone.apk");
        request.setTitle("掌上川电");
        request.setDescription("版本更新");
        request.setMimeType("application/vnd.android.package-archive");
        // The id returned by enqueue is the handle DownloadManager uses to query or remove this
        // download, and it is kept in the prefs through setTimestamp.
        long refernece = downloadManager.enqueue(request);
        cache.setTimestamp(refernece);
        Toast.makeText(getApplicationContext(), "后台下载中...", Toast.LENGTH_SHORT).show();
    }

    /**
     * Only starts the APK info request; ApkUpdateCallback is given this activity together with a
     * and b to handle the answer.
     */
    private void checkVersion(AppInfoBean a, String b) {
        requester.getApkInfo(new ApkUpdateCallback(this, a, b));
    }


    public static void scheduleJump(SplashActivity activity) {
        activity.scheduleJump();
    }


    public static void prepareSplash(SplashActivity activity, AppInfoBean a, String b) {
        activity.prepareSplash(a, b);
    }

    /**
     * Skips the splash download when the new info has no splash at all, or when a cached
     * AppInfoBean with a splash exists and the image for the new sid is already stored. For
     * example, cached sid 7 with new sid 7 already on disk goes straight to handleUpdate, while
     * new sid 8 with nothing stored for it falls through to the request below. With no cached
     * appInfo, the splash is always requested.
     */
    private void prepareSplash(AppInfoBean a, String b) {
        if (a.splash == null
                || (appInfo != null
                && appInfo.splash != null && cache.loadSplashImage(a.splash.sid) != null)) {
            handleUpdate(a, b);
            return;
        }
        // The splash for the new sid is fetched, and SplashSidCallback is handed this activity, a
        // and b for the result.
        requester.getSplash(a.splash.sid, new SplashSidCallback(this, a, b));
    }


    public static Context getContext(SplashActivity splashActivity) {
        return splashActivity.context;
    }

    private void fetchConfig() {
        requester.getVersion(new AppInfoCallback(this));
    }


    public static void handleUpdate(SplashActivity activity, AppInfoBean a, String b) {
        activity.handleUpdate(a, b);
    }

    /**
     * Hands b to ConfigSyncManager.sync together with a SplashProceedCallback bound to this
     * activity.
     */
    private void handleUpdate(AppInfoBean a, String b) {
        new ConfigSyncManager(this).sync(b, new SplashProceedCallback(this));
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must run on a thread that has
     * one, such as the main thread. StartActivitiesTask then runs after a 1000 ms delay.
     */
    private void scheduleJump() {
        Handler handler = new Handler();
        handler.postDelayed(new StartActivitiesTask(this), 1 * 1000);
    }


    public static boolean isLoggedIn(SplashActivity splashActivity) {
        return splashActivity.hasSession();
    }

    /**
     * A stored user with a non-empty session_key counts as logged in; a missing user or an empty
     * key does not.
     */
    private boolean hasSession() {
        UserBean user = new UserManager(context).getUser();
        return user != null && !TextUtils.isEmpty(user.session_key);
    }

    /**
     * True whenever the stored value differs from AppVersion.appVersion, so it is also true after
     * an upgrade. For example, stored 1.0 against current 1.1 gives true until markFirstLaunch
     * stores 1.1.
     */
    public boolean isFirstLaunch() {
        return !TextUtils.equals(new AppPrefs(this).getAccount(),
                AppVersion.appVersion);
    }

    public void markFirstLaunch() {
        new AppPrefs(this).setAccount(AppVersion.appVersion);
    }

    @Override
    public void onClick(View view) {
        clicked = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        context=this;
        splashLayout = findViewById(R.id.layout_slpash);
        splashLayout.setOnClickListener(this);
        requester = new ContentApi(this);
        requester.setShowProgress(false);
        cache = new AppPrefs(this);
        // With no cached info, no splash in it, or no stored image for its sid, splashBitmap stays
        // null and the layout keeps its default background.
        appInfo = cache.getAppInfo();
        if (appInfo != null && appInfo.splash != null) {
            splashBitmap = cache.loadSplashImage(appInfo.splash.sid);
        }
        if (splashBitmap != null) {
            Drawable drawable = new BitmapDrawable(splashBitmap);
            splashLayout.setBackgroundDrawable(drawable);
        }
        // Called last because the later steps read requester, cache and appInfo, which are only
        // set above.
        fetchConfig();
    }
}
