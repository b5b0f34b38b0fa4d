/*
 * Button handler for the dialog shown when one width reaches the threshold early; it only closes
 * the dialog.
 */
package unnamed;

import android.content.DialogInterface;

class CalibrationSuccessDismissListener implements
		DialogInterface.OnClickListener {

	final CardCalibrator owner;

	CalibrationSuccessDismissListener(CardCalibrator calibrator) {
		owner = calibrator;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
