/*
 * Adds clear() to UserManager, which delegates to the inherited logout().
 */
package unnamed;

import android.content.Context;

/**
 * 同 UserManager
 */
public class UserStore extends UserManager {

	public UserStore(Context context) {
		super(context);
	}

	/** 清除登录信息 */
	public void clear() {
		logout();
	}
}
