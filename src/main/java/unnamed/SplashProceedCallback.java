/*
 * Moves the splash screen on once the config sync reports it is done, by scheduling the jump to
 * the next screen.
 */
package unnamed;

import com.sc.SGPhone.AYActivicy.SplashActivity;

public class SplashProceedCallback implements ConfigSyncManager.SyncListener {
    final SplashActivity mSelf;

    public SplashProceedCallback(SplashActivity mSelf) {
        this.mSelf = mSelf;
    }

    @Override
    public void onDone() {
        SplashActivity.scheduleJump(mSelf);
    }
}
