/*
 * Holds the app_version string resource, read once when the class first loads.
 */
package unnamed;

import com.sc.SGPhone.AYActivicy.R;
import com.sc.SGPhone.Global.AyApplication;

public class AppVersion {
	public final static String appVersion = AyApplication.getInstance().getString(R.string.app_version);
}
