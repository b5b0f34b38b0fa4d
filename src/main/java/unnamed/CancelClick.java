/*
 * Dialog button handler that closes the dialog and ends the read as failed, sending state 2 and
 * readErrorMsg to the controller's result callback.
 */
package unnamed;

import android.content.DialogInterface;

class CancelClick implements DialogInterface.OnClickListener {
    final CardReadController owner;

    CancelClick(CardReadController controller) {
        this.owner = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        CardReadController.notifyResultOf(this.owner, 2, this.owner.readErrorMsg);
    }
}
