/*
 * When tapped, opens MyConsBindAddActivity from MyConsBindActivity for a result under
 * addRequestCode. Any result the add screen sets, such as 1001 after a successful bind, comes back
 * to the list screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.sc.SGPhone.AYActivicy.MyConsBindActivity;
import com.sc.SGPhone.AYActivicy.MyConsBindAddActivity;

public class OpenAddConsClickListener implements View.OnClickListener {
    final MyConsBindActivity activity;

    public OpenAddConsClickListener(MyConsBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent popupIntent = new Intent(activity.getContext(), MyConsBindAddActivity.class);
        activity.startActivityForResult(popupIntent, MyConsBindActivity.addRequestCode);
    }
}
