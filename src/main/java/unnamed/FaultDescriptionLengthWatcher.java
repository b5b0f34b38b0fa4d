/*
 * Caps the fault description at 256 characters. After each edit, longer text is cut back, the
 * cursor is put at the end and a warning is shown.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.sc.SGPhone.AYActivicy.MyApplyFaultActivity;

public class FaultDescriptionLengthWatcher implements TextWatcher {
    final MyApplyFaultActivity activity;

    public FaultDescriptionLengthWatcher(MyApplyFaultActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        final int MAX_DESCRIPTION_SIZE = 256;
        CharSequence s = MyApplyFaultActivity.getFaultDescEdit(activity).getText();

        if (s.length() > MAX_DESCRIPTION_SIZE) {
            s = s.subSequence(0, MAX_DESCRIPTION_SIZE);
            // setText runs this watcher again, but the text is then exactly 256 long, so the check
            // fails and there is no loop. Example: pasting up to 300 characters keeps the first
            // 256.
            MyApplyFaultActivity.getFaultDescEdit(activity).setText(s);
            MyApplyFaultActivity.getFaultDescEdit(activity).setSelection(MAX_DESCRIPTION_SIZE);

            activity.showWarning("已达到字数上限");
        }
    }
}
