/*
 * On each message, puts the view's next sample amount into amount, wrapping back to the first
 * after the last, and asks the view to redraw; each message advances one entry.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
    final ElectricityUsageView view;

    RefreshHandler(ElectricityUsageView view) {
        super();
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (view.sampleIndex == view.sampleValues.length) {
            view.sampleIndex = 0;
        }
        view.amount = view.sampleValues[view.sampleIndex];
        view.postInvalidate();
        view.sampleIndex++;
    }

}
