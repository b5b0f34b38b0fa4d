/*
 * Application subclass that runs the parent's setup first, then publishes itself as a static
 * singleton, opens the local database once, and builds one shared location client that asks for
 * bd09ll coordinates with addresses.
 */
package com.sc.SGPhone.Global;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.sc.SGPhone.AYActivicy.BMapApiDemoApp_New;

import unnamed.DatabaseHelper;

/** 应用程序：BMapApiDemoApp_New 初始化地图 SDK，这里再建共用的定位客户端 */
public class AyApplication extends BMapApiDemoApp_New {

	private static AyApplication instance;

	public static LocationClient locationClient;

	public static AyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// getInstance returns null until this line has run.
		instance = this;
		// 先从 assets 建好本地数据库，之后的内容同步才不会被覆盖
		new DatabaseHelper(this).getWritableDatabase().close();
		// Code that reads the static locationClient before onCreate sees null.
		locationClient = new LocationClient(getApplicationContext());
		LocationClientOption option = new LocationClientOption();
		option.setCoorType("bd09ll");
		option.setIsNeedAddress(true);
		locationClient.setLocOption(option);
	}
}
