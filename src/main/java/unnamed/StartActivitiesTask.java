/*
 * Leaves the splash screen by launching the next screens as one batch: main when logged in, login
 * otherwise, plus the guide on first launch. It then finishes the splash. The first-launch flag is
 * marked as soon as the guide is queued, so the guide is added only on the launch that sees the
 * flag unset.
 */
package unnamed;

import android.content.Intent;

import com.sc.SGPhone.AYActivicy.LoginActivity;
import com.sc.SGPhone.AYActivicy.MainActivity;
import com.sc.SGPhone.AYActivicy.SplashActivity;
import com.sc.SGPhone.AYActivicy.SplashNavigateActivity;

import java.util.ArrayList;
import java.util.List;

public class StartActivitiesTask implements Runnable {
    final SplashActivity mSelf;

    public StartActivitiesTask(SplashActivity mSelf) {
        this.mSelf = mSelf;
    }

    @Override
    public void run() {
        if (mSelf.isFinishing()) {
            return; // the sync calls back once per content request: jump only once
        }
        List<Intent> intents = new ArrayList<Intent>();

        Intent loginIntent = new Intent(SplashActivity.getContext(mSelf), LoginActivity.class);

        Intent mainIntent = null;
        if (SplashActivity.isLoggedIn(mSelf)) {
            mainIntent = new Intent(SplashActivity.getContext(mSelf), MainActivity.class);
        }
        intents.add(mainIntent != null ? mainIntent : loginIntent);

        if (mSelf.isFirstLaunch()) {
            intents.add(new Intent(SplashActivity.getContext(mSelf), SplashNavigateActivity.class));
            mSelf.markFirstLaunch();
        }

        // The last intent ends up on top, so the guide shows first, and closing it reveals main or
        // login underneath.
        mSelf.startActivities(intents.toArray(new Intent[intents.size()]));
        mSelf.finish();
    }
}
