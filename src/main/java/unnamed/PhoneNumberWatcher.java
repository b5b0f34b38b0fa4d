/*
 * After each text change, updates the check icon next to the account-number field of
 * MyConsBindAddActivity: green when the field holds exactly 10 characters, gray otherwise.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.sc.SGPhone.AYActivicy.MyConsBindAddActivity;
import com.sc.SGPhone.AYActivicy.R;

public class PhoneNumberWatcher implements TextWatcher {
    final MyConsBindAddActivity activity;

    public PhoneNumberWatcher(MyConsBindAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // The length comes from the activity's account-number field, not from the edited text s,
        // so the icon follows that field whichever view this watcher is attached to. Ten is also
        // the length SubmitBindClickListener requires.
        int length = MyConsBindAddActivity.getConsNoEdit(activity).getText().length();
        if (length == 10) {
            MyConsBindAddActivity.getRightView(activity).setBackgroundResource(R.drawable.icon_right_green);
        } else {
            MyConsBindAddActivity.getRightView(activity).setBackgroundResource(R.drawable.icon_right_gray);
        }
    }
}
