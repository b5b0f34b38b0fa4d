/*
 * Stores a fetched list of accounts and pushes it into MenuMainFragment: the list is saved to the
 * cons store, set as the fragment's list, and the list view is rebuilt from it.
 */
package unnamed;

import com.sc.SGPhone.AYFragment.MenuMainFragment;
import com.sc.SGPhone.Bean.ConsBean;

import java.util.ArrayList;
import java.util.List;

public class ConsListCallback implements ApiRequester.ResultCallback<ArrayList<ConsBean>> {
    final MenuMainFragment mSelf;

    public ConsListCallback(MenuMainFragment mSelf) {
        this.mSelf = mSelf;
    }

    @Override
    public void onSuccess(ArrayList<ConsBean> cons, RequestTask2.TaskResult result) {
        // A null or empty result is ignored, so the previously stored and shown list stays in
        // place.
        if (cons != null && cons.size() > 0) {
            MenuMainFragment.getConsStore(mSelf).saveConsList(cons);
            MenuMainFragment.setConsList(mSelf, cons);
            MenuMainFragment.initConsList(mSelf, (List) MenuMainFragment.getConsList(mSelf));
        }
    }

    @Override
    public void onProgress(Integer... progress) {
    }
}
