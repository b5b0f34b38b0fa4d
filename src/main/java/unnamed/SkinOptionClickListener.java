/*
 * Makes the check boxes act as a single choice: a tap unchecks every box in the adapter's
 * checkBoxes, then checks the box this listener holds.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

import com.sc.SGPhone.AYActivicy.MyChangeSkinActivity;

public class SkinOptionClickListener implements View.OnClickListener {
    final MyChangeSkinActivity.ThemeAdapter skinOptions;
    private final CheckBox box;

    public SkinOptionClickListener(MyChangeSkinActivity.ThemeAdapter skinOptions, CheckBox box) {
        this.skinOptions = skinOptions;
        this.box = box;
    }

    @Override
    public void onClick(View view) {
        // Clearing comes first because the held box may also be in the list, and clearing after
        // checking would undo the choice.
        for (CheckBox checkBox : skinOptions.checkBoxes) {
            checkBox.setChecked(false);
        }
        box.setChecked(true);
    }
}
