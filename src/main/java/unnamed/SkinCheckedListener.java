/*
 * Applies the theme at its fixed index through the ThemeAdapter when its compound button becomes
 * checked. Unchecking does nothing, so a change that only clears a box never calls applyTheme.
 */
package unnamed;

import android.content.Context;
import android.widget.CompoundButton;

import com.sc.SGPhone.AYActivicy.MyChangeSkinActivity;

public class SkinCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final MyChangeSkinActivity.ThemeAdapter skinOptions;
    private final Context context;
    private final int index;

    public SkinCheckedListener(MyChangeSkinActivity.ThemeAdapter skinOptions, Context context, int index) {
        this.skinOptions = skinOptions;
        this.context = context;
        this.index = index;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            skinOptions.applyTheme(context, index);
        }
    }
}
