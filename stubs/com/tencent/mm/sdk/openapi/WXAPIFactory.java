// Stand-in for the WeChat SDK's com.tencent.mm.sdk.openapi.WXAPIFactory (only the member View/AyShare calls).
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI(appId);
	}
}
