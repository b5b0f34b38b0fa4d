/*
 * Dialog button handler that restarts the read from cardFiles[0] with a cleared failure count;
 * unlike startReading, it does not skip a leading CARD_RESET.
 */
package unnamed;

import android.content.DialogInterface;

class RereadClick implements DialogInterface.OnClickListener {
    final CardReadController owner;

    RereadClick(CardReadController controller) {
        this.owner = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.failCount = 0;
        this.owner.fileIndex = 0;
        CardReadController.readFieldOf(this.owner, this.owner.cardFiles[this.owner.fileIndex], this.owner.new StepCallback());
    }
}
