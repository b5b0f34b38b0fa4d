/*
 * Shared string codes for prepay modes, request statuses and application states, held as public
 * static fields that callers compare against stored values.
 */
package com.sc.SGPhone.AYModel;

public class ConsBase {
	
	/** 预付方式 */
	public static String PREPAYMODE_CATV = "01";
	public static String PREPAYMODE_CAIJI = "02";
	public static String PREPAYMODE_NOTCAIJI = "03";
	public static String PREPAYMODE_REMOTE = "04";
	public static String PREPAYMODE_LATER = "05";
	public static String PREPAYMODE_CAIJI_TG = "06";
	/**请求开通状态*/
	public static String REQUEST_STATUS_SUPPORT="support";//开通状态
	public static String REQUEST_STATUS_NOTSUPPORT="notsupport";//未开通状态
	
	/**
	 * Codes "00" to "02" all mean in progress, so a check for that state has to accept any of the
	 * three.
	 */
	public static String REQUEST_STATUS_KAITONG1 = "00";//请求状态：正在开通
	public static String REQUEST_STATUS_KAITONG2 = "01";//请求状态：正在开通
	public static String REQUEST_STATUS_KAITONG3 = "02";//请求状态：正在开通
	public static String REQUEST_STATUS_OK = "03";//请求状态：开通已完成
	/**
	 * Both "04" and "05" mean refused; "03" is the only completed code.
	 */
	public static String REQUEST_STATUS_REFUSED1 = "04";//请求状态：拒绝开通
	public static String REQUEST_STATUS_REFUSED2 = "05";//请求状态：拒绝开通
	
	/**申请状态*/
	public static String APPLY_STATE_NOTREQUEST="notrequest";//未申请状态
	public static String APPLY_STATE_REQUESTED = "requested";//申请中
	public static String APPLY_STATE_OPENED = "opened";//已开通
	public static String APPLY_STATE_OPENNING="openning";//开通中
	public static String APPLY_STATE_REFUSE="refuse";//拒绝开通
}
