// Stand-in for the WeChat SDK's com.tencent.mm.sdk.openapi.IWXAPI (only the member View/AyShare calls):
// nothing leaves the device, each request is recorded so it can be read back.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import java.util.ArrayList;
import java.util.List;

public class IWXAPI {
	/** the requests sent, in order */
	public static final List<SendMessageToWX.Req> sent = new ArrayList<SendMessageToWX.Req>();

	public final String appId;

	IWXAPI(String appId) {
		this.appId = appId;
	}

	public boolean sendReq(SendMessageToWX.Req req) {
		sent.add(req);
		return true;
	}
}
