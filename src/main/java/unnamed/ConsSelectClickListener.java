/*
 * Handles a pick in the account dialog: which is used as an index into the fragment's current cons
 * list, that entry is selected, and the dialog is closed. which must be a valid index into that
 * list.
 */
package unnamed;

import android.content.DialogInterface;

import com.sc.SGPhone.AYFragment.MenuMainFragment;
import com.sc.SGPhone.Bean.ConsBean;

public class ConsSelectClickListener implements DialogInterface.OnClickListener {
    final MenuMainFragment mSelf;

    public ConsSelectClickListener(MenuMainFragment mSelf) {
        this.mSelf = mSelf;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MenuMainFragment.selectCons(mSelf, (ConsBean) MenuMainFragment.getConsList(mSelf).get(which));
        dialog.dismiss();
    }
}
