/*
 * Status listener that startReading sets on a newly created reader; the first report, whatever its
 * status, starts the read sequence.
 */
package unnamed;

import android.app.ProgressDialog;

class ReadStartCallback implements ResultCallback {
    final CardReadController owner;

    ReadStartCallback(CardReadController controller) {
        this.owner = controller;
    }

    @Override
    public void onResult(int status, String result) {
        // The initializing check makes this one-shot: the flag is cleared at once, so later status
        // reports do nothing.
        if (this.owner.initializing) {
            this.owner.initializing = false;
            if (this.owner.progressDialog == null) {
                this.owner.progressDialog = ProgressDialog.show(this.owner.context, "", "正在读取数据，请稍等……");
                this.owner.progressDialog.show();
            }

            // cardData is renewed and, as in startReading, index 1 is used instead of 0 when
            // deviceAddress is 0 and the list begins with CARD_RESET.
            this.owner.cardData = new CardInfo();
            this.owner.fileIndex = 0;
            if (AudioCommandEncoder.deviceAddress == 0 && this.owner.cardFiles[0] == CardCommand.CARD_RESET) {
                this.owner.fileIndex = 1;
            }

            this.owner.failCount = 0;
            CardReadController.readFieldOf(this.owner, this.owner.cardFiles[this.owner.fileIndex], this.owner.new StepCallback());
        }
    }
}
