/*
 * On a logout reply, clears the stored user and all stored account data, opens the login screen
 * and finishes the hosting activity. The result object is not read, and both stores are cleared
 * before the login screen is started.
 */
package unnamed;

import android.content.Intent;

import com.sc.SGPhone.AYActivicy.LoginActivity;
import com.sc.SGPhone.AYFragment.SlidingMenuFragment;

public class LogoutCallback implements ApiRequester.ResultCallback<Object> {
    final SlidingMenuFragment mSelf;

    public LogoutCallback(SlidingMenuFragment mSelf) {
        this.mSelf = mSelf;
    }

    @Override
    public void onSuccess(Object result, RequestTask2.TaskResult task) {
        SlidingMenuFragment.getUserStore(mSelf).clear();
        SlidingMenuFragment.getConsStore(mSelf).clearAll();
        Intent intent = new Intent(mSelf.getActivity(), LoginActivity.class);
        mSelf.startActivity(intent);
        mSelf.getActivity().finish();
    }

    @Override
    public void onProgress(Integer... progress) {
    }
}
