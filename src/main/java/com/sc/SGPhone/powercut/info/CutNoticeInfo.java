/*
 * Data holder for one power-cut notice, plus two static lookup tables that map two-digit codes to
 * display labels: one for the notice status and one for the outage type. CutNoticeAdapter reads
 * the fields to build each list row. It matches noticestatus against the public status constants,
 * looks up metatypeid in MetaTypeMap, and formats starttime and overtime as dates. expect_time, by
 * contrast, is stored as a string that the adapter parses on its own. The status map can be
 * replaced as a whole through its static setter, which affects every reader at once because it is
 * shared by the class.
 */
package com.sc.SGPhone.powercut.info;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;

/**
 * Instances can be serialized, but the static maps are not part of any serialized object.
 */
public class CutNoticeInfo implements Serializable {
	/**
	 * Status codes are compared with equals against noticestatus, so a value must match exactly,
	 * including the leading zero.
	 */
	public static String NOTICE_STATUS_DELAY_OFF = "02";
	public static String NOTICE_STATUS_DELAY_SEND = "03";
	public static String NOTICE_STATUS_REPAIRING = "04";
	public static String NOTICE_STATUS_RECOVER_PART = "05";
	public static String NOTICE_STATUS_RECOVER_ALL = "99";
	/**
	 * Maps each status code to its label; "00" and "01" have labels but no named constant.
	 */
	public static HashMap NoticeStatusMap = new HashMap();
	static {
		NoticeStatusMap.put("00", "未停电");
		NoticeStatusMap.put("01", "停电中");
		NoticeStatusMap.put(NOTICE_STATUS_DELAY_OFF, "延迟停电");
		NoticeStatusMap.put(NOTICE_STATUS_DELAY_SEND, "延迟送电");
		NoticeStatusMap.put(NOTICE_STATUS_REPAIRING, "抢修中");
		NoticeStatusMap.put(NOTICE_STATUS_RECOVER_PART, "部分恢复");
		NoticeStatusMap.put(NOTICE_STATUS_RECOVER_ALL, "已修复");
	}
	/**
	 * Outage type codes to labels; a code that is not listed here returns null from get.
	 */
	public static HashMap MetaTypeMap = new HashMap();
	static {
		MetaTypeMap.put("01", "计划停电");
		MetaTypeMap.put("02", "故障停电");
		MetaTypeMap.put("03", "错峰停电");
		MetaTypeMap.put("07", "临时停电");
	}

	/**
	 * A null or empty value makes the adapter hide the repair button, the status icon and the
	 * expected-time block.
	 */
	private String annid;
	private String citycode;
	private String cityname;
	private String createtime;
	private String createuser;
	/**
	 * Kept as a string in year-to-second digit form and parsed only when displayed, unlike
	 * starttime and overtime, which are held as Date.
	 */
	private String expect_time;
	private int info_status;
	private String last_updatetime;
	private String line_name;
	private String metatypeid;
	private String notice_gps;
	private String noticedate;
	private String noticeid;
	/**
	 * Holds one of the codes in NoticeStatusMap; null leaves the adapter's status icon untouched.
	 */
	private String noticestatus;
	private String orgno;
	private Date overtime;
	private String poweroff_id;
	private String poweroff_reason;
	/**
	 * The adapter strips newlines from this text before showing it, and a null value would throw
	 * there.
	 */
	private String scope;
	private Date starttime;
	private String submituser;
	private String subs_name;

	/**
	 * Chooses between the two follow icons in the list row.
	 */
	private boolean isFocused;

	public static HashMap getNoticeStatusMap() {
		return NoticeStatusMap;
	}

	/**
	 * Stores the caller's map object itself, so later changes the caller makes to it are seen by
	 * every reader.
	 */
	public static void setNoticeStatusMap(HashMap map) {
		NoticeStatusMap = map;
	}

	public String getAnnid() {
		return annid;
	}

	public String getCitycode() {
		return citycode;
	}

	public String getCityname() {
		return cityname;
	}

	public String getCreatetime() {
		return createtime;
	}

	public String getCreateuser() {
		return createuser;
	}

	public String getExpect_time() {
		return expect_time;
	}

	public int getInfo_status() {
		return info_status;
	}

	public String getLast_updatetime() {
		return last_updatetime;
	}

	public String getLine_name() {
		return line_name;
	}

	public String getMetatypeid() {
		return metatypeid;
	}

	public String getNotice_gps() {
		return notice_gps;
	}

	public String getNoticedate() {
		return noticedate;
	}

	public String getNoticeid() {
		return noticeid;
	}

	public String getNoticestatus() {
		return noticestatus;
	}

	public String getOrgno() {
		return orgno;
	}

	public Date getOvertime() {
		return overtime;
	}

	public String getPoweroff_id() {
		return poweroff_id;
	}

	public String getPoweroff_reason() {
		return poweroff_reason;
	}

	public String getScope() {
		return scope;
	}

	public Date getStarttime() {
		return starttime;
	}

	public String getSubmituser() {
		return submituser;
	}

	public String getSubs_name() {
		return subs_name;
	}

	public boolean isFocused() {
		return isFocused;
	}

	public void setAnnid(String annid) {
		this.annid = annid;
	}

	public void setCitycode(String citycode) {
		this.citycode = citycode;
	}

	public void setCityname(String cityname) {
		this.cityname = cityname;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public void setCreateuser(String createuser) {
		this.createuser = createuser;
	}

	public void setExpect_time(String expect_time) {
		this.expect_time = expect_time;
	}

	/**
	 * Named without the "is" prefix, while the getter is isFocused.
	 */
	public void setFocused(boolean isFocused) {
		this.isFocused = isFocused;
	}

	public void setInfo_status(int info_status) {
		this.info_status = info_status;
	}

	public void setLast_updatetime(String last_updatetime) {
		this.last_updatetime = last_updatetime;
	}

	public void setLine_name(String line_name) {
		this.line_name = line_name;
	}

	public void setMetatypeid(String metatypeid) {
		this.metatypeid = metatypeid;
	}

	public void setNotice_gps(String notice_gps) {
		this.notice_gps = notice_gps;
	}

	public void setNoticedate(String noticedate) {
		this.noticedate = noticedate;
	}

	public void setNoticeid(String noticeid) {
		this.noticeid = noticeid;
	}

	public void setNoticestatus(String noticestatus) {
		this.noticestatus = noticestatus;
	}

	public void setOrgno(String orgno) {
		this.orgno = orgno;
	}

	public void setOvertime(Date overtime) {
		this.overtime = overtime;
	}

	public void setPoweroff_id(String poweroff_id) {
		this.poweroff_id = poweroff_id;
	}

	public void setPoweroff_reason(String poweroff_reason) {
		this.poweroff_reason = poweroff_reason;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public void setStarttime(Date starttime) {
		this.starttime = starttime;
	}

	public void setSubmituser(String submituser) {
		this.submituser = submituser;
	}

	public void setSubs_name(String subs_name) {
		this.subs_name = subs_name;
	}
}
