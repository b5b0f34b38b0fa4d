/*
 * Click handler for the confirm button of DialogHelper.showDialog: it first dismisses
 * DialogHelper's current dialog, then forwards the clicked view to the wrapped listener if one was
 * given.
 */
package unnamed;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    private final View.OnClickListener target;

    ConfirmClickListener(View.OnClickListener target) {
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
