/*
 * Button handler for the dialog shown when calibration succeeds after all factors are tried; it
 * only closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

class ReadyDismissListener implements DialogInterface.OnClickListener {

	final CardCalibrator owner;
	
	ReadyDismissListener(CardCalibrator calibrator) {
		owner=calibrator;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
