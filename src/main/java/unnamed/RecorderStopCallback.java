/*
 * Calibrator reader listener that starts calibration once per initializing cycle; clearing the
 * flag first makes later calls do nothing until it is set again.
 */
package unnamed;

class RecorderStopCallback implements ResultCallback {
    final RecordPermissionClick owner;

    RecorderStopCallback(RecordPermissionClick click) {
        this.owner = click;
    }

    @Override
    public void onResult(int status, String result) {
        if (this.owner.owner.initializing) {
            this.owner.owner.initializing = false;
            if (this.owner.owner.permissionHelper != null) {
                this.owner.owner.permissionHelper.startCalibration();
            }
        }
    }
}
