/*
 * Button handler for the dialog that CalibrationCallback shows when no reader is plugged in (code
 * 3); it only closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

class ReaderErrorDismissListener implements DialogInterface.OnClickListener {

	final CardCalibrator.CalibrationCallback callback;

	ReaderErrorDismissListener(CardCalibrator.CalibrationCallback calibrationCallback) {
		callback = calibrationCallback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
