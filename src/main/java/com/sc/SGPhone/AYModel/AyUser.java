package com.sc.SGPhone.AYModel;

/*
 * 企业信息类
 */
public class AyUser {
	/**
	 * All state in this class is static: one user per process, shared by every caller, with no
	 * locking. SESSION_KEY starts as "" while every other field starts as null, so check each
	 * field the way it is initialised.
	 */
	private static String SESSION_KEY=""; //会话序列号
	/**
	 * The class has no reset method. Each value stays until its setter runs again or the process
	 * ends.
	 */
	private static String SESSION_SECRET; //缓存密钥
	
	private static String USER_NO; //电子账户
	private static String USER_PASSWORD; //密码
	/**
	 * Stored as a String, so the values that count as yes or no are decided by callers, not by
	 * this class. The same holds for USER_IS_NOTLOGO and the IS_ flags below.
	 */
	private static String USER_IS_PASSWOED; //是否保存密码
	
	private static String NOTICE_TXT; //公告
	
	private static String USER_NAME; //户名
	private static String USER_SIGN; //单位性职
	private static String USER_PHONE; //手机
	private static String USER_ORG; //版本
	private static String USER_AREA; //地区
	private static String USER_EXPRIE_DATE; //到期日期
	private static String USER_IS_NOTLOGO; //是否更换logo
	private static String USER_DOCUMENTS; //电子文档
	
	/*
	 * 点赞提示标记
	 */
	private static String IS_NOTICE; //是否显示
	/**
	 * Like the other flags, null here means the value was never set.
	 */
	private static String IS_YETS; //业扩提示
	private static String IS_DXDY; //断限电提示
	private static String IS_XXTS; //信息提示
	private static String IS_JTBH; //故障
	
	/**
	 * @return the iS_DXDY
	 */
	public static String getIS_DXDY() {
		return IS_DXDY;
	}
	/**
	 * @return the iS_JTBH
	 */
	public static String getIS_JTBH() {
		return IS_JTBH;
	}
	/**
	 * @return the iS_NOTICE
	 */
	public static String getIS_NOTICE() {
		return IS_NOTICE;
	}
	/**
	 * @return the iS_XXTS
	 */
	public static String getIS_XXTS() {
		return IS_XXTS;
	}
	/**
	 * @return the iS_YETS
	 */
	public static String getIS_YETS() {
		return IS_YETS;
	}
	/**
	 * @return the nOTICE_TXT
	 */
	public static String getNOTICE_TXT() {
		return NOTICE_TXT;
	}
	/**
	 * 获取会话密钥
	 * @return get SESSIONS_KEY
	 */
	public static String getSESSION_KEY() {
		// Returns "" rather than null before any session has been set.
		return SESSION_KEY;
	}
	
	/**
	 * @return the sESSION_SECRET
	 */
	public static String getSESSION_SECRET() {
		return SESSION_SECRET;
	}
	
	/**
	 * @return the uSER_AREA
	 */
	public static String getUSER_AREA() {
		return USER_AREA;
	}
	/**
	 * @return the uSER_DOCUMENTS
	 */
	public static String getUSER_DOCUMENTS() {
		return USER_DOCUMENTS;
	}
	/**
	 * @return the uSER_EXPRIE_DATE
	 */
	public static String getUSER_EXPRIE_DATE() {
		return USER_EXPRIE_DATE;
	}
	/**
	 * @return the uSER_IS_NOTLOGO
	 */
	public static String getUSER_IS_NOTLOGO() {
		return USER_IS_NOTLOGO;
	}
	/**
	 * @return the uSER_IS_PASSWOED
	 */
	public static String getUSER_IS_PASSWOED() {
		return USER_IS_PASSWOED;
	}
	/**
	 * @return the uSER_NAME
	 */
	public static String getUSER_NAME() {
		return USER_NAME;
	}
	/**
	 * @return the uSER_NO
	 */
	public static String getUSER_NO() {
		return USER_NO;
	}
	/**
	 * @return the uSER_ORG
	 */
	public static String getUSER_ORG() {
		return USER_ORG;
	}
	
	/**
	 * @return the uSER_PASSWORD
	 */
	public static String getUSER_PASSWORD() {
		return USER_PASSWORD;
	}
	/**
	 * @return the uSER_PHONE
	 */
	public static String getUSER_PHONE() {
		return USER_PHONE;
	}

	public static String getUSER_SIGN() {
		return USER_SIGN;
	}

	/**
	 * @param iS_DXDY the iS_DXDY to set
	 */
	public static void setIS_DXDY(String iS_DXDY) {
		IS_DXDY = iS_DXDY;
	}

	/**
	 * @param iS_JTBH the iS_JTBH to set
	 */
	public static void setIS_JTBH(String iS_JTBH) {
		IS_JTBH = iS_JTBH;
	}

	/**
	 * @param iS_NOTICE the iS_NOTICE to set
	 */
	public static void setIS_NOTICE(String iS_NOTICE) {
		IS_NOTICE = iS_NOTICE;
	}

	/**
	 * @param iS_XXTS the iS_XXTS to set
	 */
	public static void setIS_XXTS(String iS_XXTS) {
		IS_XXTS = iS_XXTS;
	}

	/**
	 * @param iS_YETS the iS_YETS to set
	 */
	public static void setIS_YETS(String iS_YETS) {
		IS_YETS = iS_YETS;
	}

	/**
	 * @param nOTICE_TXT the nOTICE_TXT to set
	 */
	public static void setNOTICE_TXT(String nOTICE_TXT) {
		NOTICE_TXT = nOTICE_TXT;
	}

	/**
	 * @param sESSION_KEY the sESSION_KEY to set
	 */
	public static void setSESSION_KEY(String sESSION_KEY) {
		SESSION_KEY = sESSION_KEY;
	}
	
	/**
	 * @param sESSION_SECRET the sESSION_SECRET to set
	 */
	public static void setSESSION_SECRET(String sESSION_SECRET) {
		// Replaces the one shared secret for every caller at once.
		SESSION_SECRET = sESSION_SECRET;
	}

	/**
	 * @param uSER_AREA the uSER_AREA to set
	 */
	public static void setUSER_AREA(String uSER_AREA) {
		USER_AREA = uSER_AREA;
	}

	/**
	 * @param uSER_DOCUMENTS the uSER_DOCUMENTS to set
	 */
	public static void setUSER_DOCUMENTS(String uSER_DOCUMENTS) {
		USER_DOCUMENTS = uSER_DOCUMENTS;
	}

	/**
	 * @param uSER_EXPRIE_DATE the uSER_EXPRIE_DATE to set
	 */
	public static void setUSER_EXPRIE_DATE(String uSER_EXPRIE_DATE) {
		USER_EXPRIE_DATE = uSER_EXPRIE_DATE;
	}

	/**
	 * @param uSER_IS_NOTLOGO the uSER_IS_NOTLOGO to set
	 */
	public static void setUSER_IS_NOTLOGO(String uSER_IS_NOTLOGO) {
		USER_IS_NOTLOGO = uSER_IS_NOTLOGO;
	}

	/**
	 * @param uSER_IS_PASSWOED the uSER_IS_PASSWOED to set
	 */
	public static void setUSER_IS_PASSWOED(String uSER_IS_PASSWOED) {
		USER_IS_PASSWOED = uSER_IS_PASSWOED;
	}
	
	/**
	 * @param uSER_NAME the uSER_NAME to set
	 */
	public static void setUSER_NAME(String uSER_NAME) {
		USER_NAME = uSER_NAME;
	}

	/**
	 * @param uSER_NO the uSER_NO to set
	 */
	public static void setUSER_NO(String uSER_NO) {
		USER_NO = uSER_NO;
	}

	/**
	 * @param uSER_ORG the uSER_ORG to set
	 */
	public static void setUSER_ORG(String uSER_ORG) {
		USER_ORG = uSER_ORG;
	}
	
	/**
	 * @param uSER_PASSWORD the uSER_PASSWORD to set
	 */
	public static void setUSER_PASSWORD(String uSER_PASSWORD) {
		USER_PASSWORD = uSER_PASSWORD;
	}

	/**
	 * @param uSER_PHONE the uSER_PHONE to set
	 */
	public static void setUSER_PHONE(String uSER_PHONE) {
		USER_PHONE = uSER_PHONE;
	}

	public static void setUSER_SIGN(String uSER_SIGN) {
		USER_SIGN = uSER_SIGN;
	}
}
