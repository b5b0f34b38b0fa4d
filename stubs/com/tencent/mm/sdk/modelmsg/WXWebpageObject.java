// Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelmsg.WXWebpageObject (only the member View/AyShare uses).
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject {
	public String webpageUrl;
}
