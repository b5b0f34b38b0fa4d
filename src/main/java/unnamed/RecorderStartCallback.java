/*
 * Calibrator listener: status 4 is forwarded to the progress callback; any other status stops and
 * drops the calibrator and clears initializing, and only status 1 goes on to startReading.
 */
package unnamed;

class RecorderStartCallback implements ResultCallback {
    final RecordPermissionClick owner;

    RecorderStartCallback(RecordPermissionClick click) {
        this.owner = click;
    }

    @Override
    public void onResult(int status, String result) {
        if (status == 4) {
            if (this.owner.owner.progressCallback != null) {
                this.owner.owner.progressCallback.onResult(4, result);
            }
        } else {
            this.owner.owner.permissionHelper.stop();
            this.owner.owner.permissionHelper = null;
            this.owner.owner.initializing = false;
            if (status == 1) {
                this.owner.owner.startReading();
            }
        }
    }
}
