/*
 * getTransaction is another name for the wrapper's beginTransaction.
 */
package unnamed;

import android.support.v4.app.FragmentManager;

public class FragmentHelper extends FragmentManagerBase {

	public FragmentHelper(FragmentManager manager) {
		super(manager);
	}

	public FragmentTransactionBase getTransaction() {
		return beginTransaction();
	}
}
