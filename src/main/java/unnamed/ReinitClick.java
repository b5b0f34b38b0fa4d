/*
 * Dialog button handler that clears the stored calibration configuration, then reruns
 * checkRecordPermission, which starts over from the loadConfig test.
 */
package unnamed;

import android.content.DialogInterface;

class ReinitClick implements DialogInterface.OnClickListener {
    final CardReadController owner;

    ReinitClick(CardReadController controller) {
        this.owner = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CardCalibrator.clearConfig(this.owner.context);
        this.owner.checkRecordPermission();
    }
}
