package cn.com.lordavo.plugin.unionpay.system;

import android.app.Application;

import cn.com.lordavo.plugin.unionpay.entity.OrderInfoEntity;

/**
 * 静态变量记录.
 * 
 */
public class Configure extends Application {
	/**
	 * 加密公钥.
	 */
	public static String publickKey;
	/**
	 * 加密公钥版本.
	 */
	public static String pubVersion;
	/**
	 * 交易密码加密公钥版本.
	 */
	public static String payPwdPubVersion;
	/**
	 * 客服端插件当前版本号.
	 */
	public static String pluginVersion = "1.1.4";
	/**
	 * sessionID.
	 */
	public static String sessionID;

	/**
	 * 服务器类型，默认为Argorse开发服务器.
	 */
	public static int mServerType = OpenConfig.SERVER_AGRORSE_DEV;
	/**
	 * 服务器url.
	 */
	public static String UrlServer;

	/**
	 * 交易密码加密公钥.
	 */
	public static String payPwdPublicKey;

	/**
	 * 认证密码加密公钥.
	 */
	public static String quanPublicKey;
		
	/**
	 * 认证密码加密公钥版本.
	 */
	public static String quanPubVersion;	
	
	/**
	 * 终端号.
	 */
	public static String terminalNo;
	
	/**
	 * 订单信息.
	 */
	public static OrderInfoEntity orderInfoEntity;
	
	
	
}
