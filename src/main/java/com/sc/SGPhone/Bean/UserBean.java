/*
 * Holds a login's result text, phone and session key. getDeviceID reads the ANDROID_ID setting on
 * each call instead of storing it.
 */
package com.sc.SGPhone.Bean;

import android.content.Context;
import android.provider.Settings;

import java.io.Serializable;

/**
 * 登录用户
 */
public class UserBean implements Serializable {
	public String result;
	public String resultinfo;
	public String phone;
	public String session_key;

	/** 设备标识 */
	public String getDeviceID(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
