/*
 * Button handler for the record-permission dialog: it marks the controller as initializing and
 * creates a CardCalibrator whose two listeners, RecorderStartCallback and RecorderStopCallback,
 * carry the flow on to startReading.
 */
package unnamed;

import android.content.DialogInterface;

class RecordPermissionClick implements DialogInterface.OnClickListener {
    final CardReadController owner;

    RecordPermissionClick(CardReadController controller) {
        this.owner = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.initializing = true;
        this.owner.permissionHelper = new CardCalibrator(this.owner.context);
        this.owner.permissionHelper.setListener(new RecorderStartCallback(this));
        this.owner.permissionHelper.setReaderListener(new RecorderStopCallback(this));
    }
}
