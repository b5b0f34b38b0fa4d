/*
 * Older names for VersionDB's version lookup and save.
 */
package unnamed;

import android.content.Context;

import com.sc.SGPhone.AYModel.AyPropConfig;
import com.sc.SGPhone.AYModel.VersionDB;

/**
 * 同 VersionDB：本地配置版本
 */
public class PropConfigDao extends VersionDB {

	public PropConfigDao(Context context) {
		super(context);
	}

	/** 本地版本号，无记录时为"0" */
	public String queryVersion(String type) {
		return getVersionsBD(type);
	}

	public boolean saveConfig(AyPropConfig config) {
		// Returns whatever setVersion reports.
		return setVersion(config);
	}
}
