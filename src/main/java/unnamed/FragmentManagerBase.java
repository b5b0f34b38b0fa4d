/*
 * Wraps a support FragmentManager so that each transaction also updates a list of fragments that
 * were added and not yet removed. Calls to add, replace and remove change this list as soon as
 * they are made, before commit. Calls to attach, detach, show and hide only pass through to the
 * platform transaction.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * 兼容库 FragmentManager 的封装：事务以 FragmentTransactionBase 返回，并记录已添加的 Fragment。
 */
public class FragmentManagerBase {

	private final FragmentManager manager;

	/**
	 * Fragments added through this wrapper's transactions and not yet removed.
	 */
	private final List<Fragment> fragments = new ArrayList<Fragment>();

	public FragmentManagerBase(FragmentManager manager) {
		this.manager = manager;
	}

	public FragmentTransactionBase beginTransaction() {
		return new Transaction(manager.beginTransaction());
	}

	/** 已添加（尚未移除）的 Fragment */
	public List<Fragment> getFragments() {
		// Returns a copy, so callers cannot change the tracked list.
		return new ArrayList<Fragment>(fragments);
	}

	private class Transaction extends FragmentTransactionBase {
		private final FragmentTransaction transaction;

		Transaction(FragmentTransaction transaction) {
			this.transaction = transaction;
		}

		public FragmentTransactionBase add(int containerViewId, Fragment fragment) {
			transaction.add(containerViewId, fragment);
			fragments.add(fragment);
			return this;
		}

		public FragmentTransactionBase addWithTag(int containerViewId, Fragment fragment, String tag) {
			transaction.add(containerViewId, fragment, tag);
			fragments.add(fragment);
			return this;
		}

		public FragmentTransactionBase replace(int containerViewId, Fragment fragment) {
			transaction.replace(containerViewId, fragment);
			// Loops over a copy so that removing items from the tracked list does not disturb the
			// loop.
			for (Fragment f : new ArrayList<Fragment>(fragments)) {
				// Removes tracked fragments whose getId equals the container id; the new fragment
				// is then recorded.
				if (f.getId() == containerViewId) {
					fragments.remove(f);
				}
			}
			fragments.add(fragment);
			return this;
		}

		public FragmentTransactionBase remove(Fragment fragment) {
			transaction.remove(fragment);
			fragments.remove(fragment);
			return this;
		}

		public FragmentTransactionBase attach(Fragment fragment) {
			transaction.attach(fragment);
			return this;
		}

		public FragmentTransactionBase detach(Fragment fragment) {
			transaction.detach(fragment);
			return this;
		}

		public FragmentTransactionBase show(Fragment fragment) {
			transaction.show(fragment);
			return this;
		}

		public FragmentTransactionBase hide(Fragment fragment) {
			transaction.hide(fragment);
			return this;
		}

		public int commit() {
			// Returns the identifier that the platform transaction's commit gives.
			return transaction.commit();
		}

		public int commitAllowingStateLoss() {
			return transaction.commitAllowingStateLoss();
		}
	}
}
