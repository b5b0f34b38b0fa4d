/*
 * Abstract fragment transaction for support-library fragments. The add, replace, remove, show,
 * hide, attach and detach operations return the transaction, so calls can be chained. The two
 * commit methods end it and return an int.
 */
package unnamed;

import android.support.v4.app.Fragment;

/**
 * 兼容库 Fragment 的抽象事务类。
 */
public abstract class FragmentTransactionBase {

	public abstract FragmentTransactionBase add(int containerViewId, Fragment fragment);

	public abstract FragmentTransactionBase addWithTag(int containerViewId, Fragment fragment, String tag);

	public abstract FragmentTransactionBase attach(Fragment fragment);

	public abstract int commit();

	public abstract int commitAllowingStateLoss();

	public abstract FragmentTransactionBase replace(int containerViewId,
													Fragment fragment);

	public abstract FragmentTransactionBase remove(Fragment fragment);

	public abstract FragmentTransactionBase show(Fragment fragment);

	public abstract FragmentTransactionBase hide(Fragment fragment);

	public abstract FragmentTransactionBase detach(Fragment fragment);
}
