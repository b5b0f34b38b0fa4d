/*
 * Click handler that dismisses the dialog DialogHelper last created and runs no callback.
 */
package unnamed;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        if (DialogHelper.dialog != null) {
            DialogHelper.dialog.dismiss();
        }
    }
}
