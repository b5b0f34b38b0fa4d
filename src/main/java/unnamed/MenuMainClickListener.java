/*
 * On click, reloads the fragment's current account; when no current account is set, the click does
 * nothing.
 */
package unnamed;

import android.view.View;

import com.sc.SGPhone.AYFragment.MenuMainFragment;

public class MenuMainClickListener implements View.OnClickListener {
    final MenuMainFragment mSelf;

    public MenuMainClickListener(MenuMainFragment mSelf) {
        this.mSelf = mSelf;
    }

    @Override
    public void onClick(View v) {
        if (MenuMainFragment.getCurrentCons(mSelf) == null) return;
        MenuMainFragment.loadCons(mSelf, MenuMainFragment.getCurrentCons(mSelf));
    }
}
