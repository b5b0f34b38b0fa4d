/*
 * Shows a bottom popup of share buttons and sends a title, summary, link and image to QQ, Qzone,
 * WeChat chat, WeChat Moments or Weibo through their SDKs. The five-argument share stores the
 * content in fields, inflates the popup and registers this object as the click listener for the
 * five service buttons. onClick later reads those fields, so share must run before any button can
 * act. The shorter overloads fill in a default app name and copy the bundled square logo to
 * external storage to use as the image path. Each button creates its SDK client when clicked, and
 * an exception that escapes a branch shows a failure toast.
 */
package com.sc.SGPhone.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.sc.SGPhone.AYActivicy.R;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

public class AyShare implements View.OnClickListener {
	
	/**
	 * App identifiers handed to each SDK's factory when its button is clicked.
	 */
	String KEY_QQ = "YOUR_QQ_APP_ID";
	String KEY_WEIXIN = "YOUR_WEIXIN_APP_ID";
	String KEY_WEIBO = "YOUR_WEIBO_APP_KEY";
	
	/**
	 * Share content, written by the five-argument share and read by onClick.
	 */
	String mSummary;
	String mTitle;
	String mURL;
	String mAppName;
	String mImagePath;
	Activity mActivity;
	/**
	 * SDK clients, created again on every click of their button rather than kept from an earlier
	 * click.
	 */
	IWXAPI mWxapi;
	Tencent mTencent;
	IWeiboShareAPI  mWeiboShareAPI;
	
	/**
	 * Encodes bmp as PNG, where the quality argument 100 has no effect because PNG is lossless.
	 * Compression runs before the optional recycle because a recycled bitmap can no longer be
	 * read. The WeChat branches use it to turn a 150x150 thumbnail into thumbData.
	 */
	public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {   
	    ByteArrayOutputStream output = new ByteArrayOutputStream();   
	    bmp.compress(Bitmap.CompressFormat.PNG, 100, output);   
	    if (needRecycle) {
	        bmp.recycle();
	    }
	  
	    byte[] result = output.toByteArray();   
	    try {   
	        output.close();   
	    } catch (Exception e) {   
	        e.printStackTrace();   
	    }   
	  
	    return result;   
	}   

	
	/**
	 * The activity serves as the SDK caller, the context for inflating the popup and the window
	 * that anchors it.
	 */
	public AyShare(Activity activity)
	{
		mActivity =  activity ;
	}
	
	@Override
	public void onClick(View v) {
        // An exception escaping any branch, such as a failing SDK call, is caught below and
        // reported with a toast.
        try {
			switch(v.getId())
			{
				case R.id.btn_share_qq:{
					mTencent = Tencent.createInstance(KEY_QQ, mActivity.getApplicationContext());
					final Bundle params = new Bundle();
					// imageLocalUrl takes a file path, usually the logo copy written by the
					// four-argument share.
					params.putInt("req_type", 1);
		
					params.putString("title", mTitle);
		
					params.putString("summary", mSummary);
		
					params.putString("targetUrl", mURL);

					params.putString("imageLocalUrl", mImagePath);
		
					params.putString("appName", mAppName);
		
					// No listener is passed, so the share result is not observed here.
					mTencent.shareToQQ(mActivity, params, null);
				break;
				}
				case R.id.btn_share_qqzone:{
					mTencent = Tencent.createInstance(KEY_QQ, mActivity.getApplicationContext());
					ArrayList<String> imageUrls = new ArrayList<String>();
					// Qzone takes a list of image paths; with no path the list is sent empty
					// rather than holding null.
					if (mImagePath !=null)
						imageUrls.add(mImagePath);
					final Bundle params = new Bundle();
					params.putInt("req_type", 1);
		
					params.putString("title", mTitle);
		
					params.putString("summary", mSummary);
		
					params.putString("targetUrl", mURL);

					params.putStringArrayList("imageUrl", imageUrls);
		
					mTencent.shareToQzone(mActivity, params, null);
		
					break;
		
				}
				case R.id.btn_share_weixin:{
					mWxapi = WXAPIFactory.createWXAPI(mActivity, KEY_WEIXIN);
					WXWebpageObject webpage = new WXWebpageObject();
					webpage.webpageUrl = mURL;
					
					WXMediaMessage msg = new WXMediaMessage(webpage);
					msg.title = mTitle;
					msg.description = mSummary;
	
					try{
						// If the file is missing or cannot be decoded, decodeFile returns null and
						// createScaledBitmap throws; the catch lets the message go out without a
						// thumbnail. The 150x150 copy is made before the source is recycled, and
						// bmpToByteArray recycles the copy after encoding.
						Bitmap shareImg = BitmapFactory.decodeFile(mImagePath);
						Bitmap thumbBmp = Bitmap.createScaledBitmap(shareImg, 150, 150, true);
						shareImg.recycle();
						msg.thumbData = AyShare.bmpToByteArray(thumbBmp, true);
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
		        
			        SendMessageToWX.Req req = new SendMessageToWX.Req();
			        // The current time in milliseconds serves as the request's transaction id.
			        req.transaction = String.valueOf(System.currentTimeMillis());
			        req.message = msg;
			        // WXSceneSession sends to a chat, while the Moments branch below uses
			        // WXSceneTimeline.
			        req.scene =  SendMessageToWX.Req.WXSceneSession;
			        mWxapi.sendReq(req);
		       	break;
				}
				case R.id.btn_share_weixinzone:{
					mWxapi = WXAPIFactory.createWXAPI(mActivity, KEY_WEIXIN);
					WXWebpageObject webpage = new WXWebpageObject();
					webpage.webpageUrl = mURL;
					
					WXMediaMessage msg = new WXMediaMessage(webpage);
					// Only the title is set here, so the summary is joined into it; for example
					// "News" and "Today" give "News - Today".
					msg.title = mTitle + " - " + mSummary;
					
					try{
						Bitmap shareImg = BitmapFactory.decodeFile(mImagePath);
						Bitmap thumbBmp = Bitmap.createScaledBitmap(shareImg, 150, 150, true);
						shareImg.recycle();
						msg.thumbData = AyShare.bmpToByteArray(thumbBmp, true);
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
		        
			        SendMessageToWX.Req req = new SendMessageToWX.Req();
			        req.transaction = String.valueOf(System.currentTimeMillis());
			        req.message = msg;
			        req.scene = SendMessageToWX.Req.WXSceneTimeline;
			        mWxapi.sendReq(req);
		
		       		break;
					
				}
				case R.id.btn_share_weibo:{
					mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(mActivity, KEY_WEIBO);
					// Registration is repeated before each send, since the client is new on every
					// click.
					mWeiboShareAPI.registerApp();
					
				    WeiboMultiMessage weibomessage = new WeiboMultiMessage();
				   	TextObject textobject = new TextObject();
			        // Title and summary are joined by a space, so "News" and "Today" give "News
			        // Today".
			        textobject.text = mTitle + " " + mSummary;
			        WebpageObject webpageobject = new WebpageObject();
			        webpageobject.identify = Utility.generateGUID();
			        webpageobject.title = mTitle;
			        webpageobject.description = mSummary;
			        webpageobject.actionUrl = mURL;
			        webpageobject.defaultText = "Webpage 默认文案";
			        
			        ImageObject imgobj = new ImageObject();
					try{
						Bitmap shareImg = BitmapFactory.decodeFile(mImagePath);
						// One scaled bitmap serves as the webpage thumbnail, the image thumbnail
						// and the image itself. If decoding fails, none of them is set.
						Bitmap thumbBmp = Bitmap.createScaledBitmap(shareImg, 150, 150, true);
						shareImg.recycle();
					    
				        webpageobject.setThumbImage(thumbBmp);
				        imgobj.setThumbImage(thumbBmp);
				        imgobj.setImageObject(thumbBmp);
									}
					catch(Exception e)
					{
						e.printStackTrace();
					}
			        
			        weibomessage.textObject = textobject;
			        weibomessage.mediaObject =  webpageobject;
			        weibomessage.imageObject =  imgobj;
		
			        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
			        // The current time in milliseconds serves as the transaction id.
			        request.transaction = String.valueOf(System.currentTimeMillis());
			        
			        request.multiMessage = weibomessage;
		
			        mWeiboShareAPI.sendRequest(mActivity,request);
					break;
		
				}
			}
        }
        catch(Exception e)
        {
        	Toast.makeText(mActivity, "分享失败", 100).show();
        }
	}     
	
	 public void share(String title, String summary, String url) {
		 // Passes a fixed default app name.
		 share(title,summary,url,"掌上川电");
	}
	 
	 public void share(String title, String summary, String url,String appName) {
			
		   // The logo is copied to one fixed file in the external storage root, overwritten on
		   // every call.
		   final String fileName = Environment.getExternalStorageDirectory()+"/"+"ic_chuandian";
		   
		   File f = new File(fileName);
		  
		   
	        // copy the bundled logo to external storage so the share SDKs can read it as a file
	        try {
				InputStream open = mActivity.getResources().openRawResource(R.drawable.logo_square);
			    FileOutputStream fos = new FileOutputStream(f);
		        // Copies 1024 bytes at a time until read returns -1. Any exception is swallowed,
		        // so fileName is passed on even when the copy failed.
		        byte[] buffer = new byte[1024];
		        int len1 = 0;
		        while ((len1 = open.read(buffer)) != -1) {
		            fos.write(buffer, 0, len1);
		        }
		        fos.close();
			} catch (Exception e) {
				
			}

			
			share(title, summary, url, appName, fileName);			
		}
		 
	 /**
	  * Must run before a button press, since onClick reads only the fields set here.
	  */
	 public void share(String title, String summary, String url, String appName,String imagePath)
	 {
		
		this.mTitle = title;
		this.mSummary = summary;
		this.mURL = url;
		this.mAppName = appName;
		this.mImagePath =  imagePath;
		View shareView = LayoutInflater.from(mActivity).inflate(R.layout.box_share_view, null);
		// The final true makes the popup focusable, so it receives touches and key events while
		// shown.
		final PopupWindow pw = new PopupWindow(shareView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
		Button btnQq = (Button)shareView.findViewById(R.id.btn_share_qq);
		Button btnQQzone = (Button)shareView.findViewById(R.id.btn_share_qqzone);
		Button btnWeixin = (Button) shareView.findViewById(R.id.btn_share_weixin);
		Button btnWeixinzone = (Button) shareView.findViewById(R.id.btn_share_weixinzone);
		Button btnWeibo = (Button)shareView.findViewById(R.id.btn_share_weibo);
		Button btnCancel = (Button)shareView.findViewById(R.id.btn_share_cancel);
		btnQq.setOnClickListener(this);
		btnQQzone.setOnClickListener(this);
		btnWeixin.setOnClickListener(this);
		btnWeixinzone.setOnClickListener(this);
		btnWeibo.setOnClickListener(this);
		btnCancel.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			pw.dismiss();
		}
			});
		// A background, here fully transparent, is what lets older Android versions dismiss the
		// popup on an outside touch or the back key.
		pw.setBackgroundDrawable(new ColorDrawable(0x00000000));
		// Anchored to the first child of the activity's content view and pinned to the bottom edge
		// with no offset.
		pw.showAtLocation(((ViewGroup) mActivity.findViewById(android.R.id.content)).getChildAt(0), Gravity.BOTTOM, 0, 0);

	 }

}
