// Stand-in for the Sina Weibo SDK's com.sina.weibo.sdk.api.ImageObject (only the members View/AyShare uses).
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {
	public Bitmap thumbImage;
	public Bitmap image;

	public void setThumbImage(Bitmap bitmap) {
		thumbImage = bitmap;
	}

	public void setImageObject(Bitmap bitmap) {
		image = bitmap;
	}
}
