/*
 * Stores the chosen area in the activity as "code-name" from args 0 and 1, or as empty text when
 * the name is null or empty.
 */
package unnamed;

import com.sc.SGPhone.AYActivicy.ConsConfigDyActivity;

/** 选择停电区域：记下“编码-名称” */
public class AreaSelectedListener implements TaskCallback {
	final ConsConfigDyActivity activity;

	public AreaSelectedListener(ConsConfigDyActivity activity, Object unused) {
		this.activity = activity;
	}

	@Override
	public void onTaskStarted(Object[] args) {
		String name = (String) args[1];
		ConsConfigDyActivity.setSelectedArea(activity,
				name == null || name.length() == 0 ? "" : args[0] + "-" + name);
	}
}
