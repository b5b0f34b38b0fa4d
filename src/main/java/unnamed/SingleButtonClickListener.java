/*
 * Click handler for the only button of the single-button dialog: it dismisses DialogHelper's
 * current dialog, then forwards the clicked view to the wrapped listener if one exists.
 */
package unnamed;

import android.view.View;

class SingleButtonClickListener implements View.OnClickListener {
    private final View.OnClickListener target;

    SingleButtonClickListener(View.OnClickListener target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        if (DialogHelper.dialog != null) {
            DialogHelper.dialog.dismiss();
        }
        if (this.target != null) {
            this.target.onClick(v);
        }
    }
}
