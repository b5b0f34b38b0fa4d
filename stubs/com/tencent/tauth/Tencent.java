// Stand-in for the QQ open SDK's com.tencent.tauth.Tencent (only the members View/AyShare calls):
// nothing leaves the device, each share request is recorded so it can be read back.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class Tencent {
	/** the shares asked for, in order: target "QQ" or "Qzone" and a copy of the parameters */
	public static final List<String> targets = new ArrayList<String>();
	public static final List<Bundle> shares = new ArrayList<Bundle>();

	public final String appId;

	private Tencent(String appId) {
		this.appId = appId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public void shareToQQ(Activity activity, Bundle params, Object listener) {
		targets.add("QQ");
		shares.add(new Bundle(params));
	}

	public void shareToQzone(Activity activity, Bundle params, Object listener) {
		targets.add("Qzone");
		shares.add(new Bundle(params));
	}
}
