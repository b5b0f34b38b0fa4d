/*
 * Shared string codes with no fields or methods of its own. ConsBean extends it, so the codes are
 * reachable as ConsBean.PREPAYMODE_LATER and so on. The codes fall into three groups: payment
 * modes, status codes returned in request_status, and apply states for a list.
 */
package com.sc.SGPhone.Bean;

public class ConsBase {
	// == 缴费方式 ==
	/** 电视收费 */
	public static String PREPAYMODE_CATV = "01";
	/** 电表缴费 */
	public static String PREPAYMODE_CAIJI = "02";
	/** 坐抄户 */
	public static String PREPAYMODE_NOTCAIJI = "03";
	public static String PREPAYMODE_REMOTE = "04";
	/** 后付费 */
	public static String PREPAYMODE_LATER = "05";
	/** 电表缴费（条码） */
	public static String PREPAYMODE_CAIJI_TG = "06";
	// == 网上营业厅返回 ==
	public static String REQUEST_STATUS_SUPPORT = "support";
	/**
	 * The two word values sit beside the numeric status codes below. The code values are compared
	 * as strings, so "03" and "3" differ.
	 */
	public static String REQUEST_STATUS_NOTSUPPORT = "notsupport";
	public static String REQUEST_STATUS_KAITONG1 = "00";
	public static String REQUEST_STATUS_KAITONG2 = "01";
	public static String REQUEST_STATUS_KAITONG3 = "02";
	public static String REQUEST_STATUS_OK = "03";
	public static String REQUEST_STATUS_REFUSED1 = "09";
	public static String REQUEST_STATUS_REFUSED2 = "99";

	// ==小类列表申请状态 ==
	// 未申请
	public static String APPLY_STATE_NOTREQUEST = "notrequest";
	// 申请中
	public static String APPLY_STATE_REQUESTED = "requested";
	// 已开通
	public static String APPLY_STATE_OPENED = "opened";
	// 开通中
	public static String APPLY_STATE_OPENNING = "openning";
	// 开通失败
	public static String APPLY_STATE_REFUSE = "refuse";

}
