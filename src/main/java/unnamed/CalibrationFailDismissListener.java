/*
 * Button handler for the dialog shown when calibration ends without a good enough result; it only
 * closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

class CalibrationFailDismissListener implements
		DialogInterface.OnClickListener {

	final CardCalibrator owner;
	
	CalibrationFailDismissListener(CardCalibrator calibrator) {
		owner=calibrator;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
