/*
 * Opens the login screen from a dialog button set up by the notice list's click listener. The
 * fragment that owns that listener supplies the context and starts the activity; the current
 * screen is not finished, so it remains below the login screen.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.sc.SGPhone.AYActivicy.LoginActivity;
import com.sc.SGPhone.AYFragment.CutNoticeFragment;

public class LoginDialogClickListener2 implements DialogInterface.OnClickListener {
    final CutNoticeFragment.NoticeClickListener listener;

    public LoginDialogClickListener2(CutNoticeFragment.NoticeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(CutNoticeFragment.NoticeClickListener.getOuterFragment(listener).getActivity(), LoginActivity.class);
        CutNoticeFragment.NoticeClickListener.getOuterFragment(listener).startActivity(intent);
    }
}
