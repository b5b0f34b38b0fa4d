/*
 * Closes the first-launch guide pages when the user keeps dragging on the last page. The activity
 * finishes with a slide-left transition when scrolling goes idle on the last page right after a
 * drag.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.sc.SGPhone.AYActivicy.R;
import com.sc.SGPhone.AYActivicy.SplashNavigateActivity;

public class NavigatePageChangeListener implements ViewPager.OnPageChangeListener {
    final SplashNavigateActivity mSelf;
    /**
     * False only between a drag and the next settle or idle event. A drag that flings to another
     * page passes through SETTLING, which resets it, so only a drag that goes straight from
     * DRAGGING to IDLE on the last page closes the guide.
     */
    private boolean idle;

    public NavigatePageChangeListener(SplashNavigateActivity mSelf) {
        this.mSelf = mSelf;
        this.idle = true;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                if (SplashNavigateActivity.getPager(mSelf).getCurrentItem() == SplashNavigateActivity.getPager(mSelf).getAdapter().getCount() - 1 && !idle) {
                    mSelf.finish();
                    mSelf.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
                idle = true;
                break;
            case ViewPager.SCROLL_STATE_DRAGGING:
                idle = false;
                break;
            case ViewPager.SCROLL_STATE_SETTLING:
                idle = true;
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }
}
