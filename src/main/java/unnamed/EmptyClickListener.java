/*
 * Click handler with an empty onClick that keeps a reference to the receipt result handler that
 * created it.
 */
package unnamed;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
	final CardReaderView.ReceiptResultHandler parent;

	EmptyClickListener(CardReaderView.ReceiptResultHandler parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {

	}
}
