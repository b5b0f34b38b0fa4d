// Stand-in for the Sina Weibo SDK's com.sina.weibo.sdk.api.share.IWeiboShareAPI (only the members View/AyShare calls):
// nothing leaves the device, each request is recorded so it can be read back.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class IWeiboShareAPI {
	/** the requests sent, in order */
	public static final List<SendMultiMessageToWeiboRequest> sent = new ArrayList<SendMultiMessageToWeiboRequest>();

	public final String appKey;
	public boolean registered;

	IWeiboShareAPI(String appKey) {
		this.appKey = appKey;
	}

	public boolean registerApp() {
		registered = true;
		return true;
	}

	public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request) {
		sent.add(request);
		return registered;
	}
}
