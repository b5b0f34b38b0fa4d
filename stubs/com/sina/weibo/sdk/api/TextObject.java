// Stand-in for the Sina Weibo SDK's com.sina.weibo.sdk.api.TextObject (only the member View/AyShare uses).
package com.sina.weibo.sdk.api;

public class TextObject {
	public String text;
}
