/*
 * Holds one power-cut notice. Most fields are private strings with plain getters and setters.
 * starttime and overtime are kept as strings but read back as Date values parsed from "yyyy-MM-dd
 * HH:mm:ss", and the result is null when the text is null or does not parse. Two static maps turn
 * noticestatus and metatypeid codes into display labels. Those maps are shared by every instance,
 * so a caller that replaces or changes one changes what all notices show. isFocused is the only
 * field not described by a code or a time. It starts false and changes only through setFocused.
 */
package com.sc.SGPhone.Bean;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class CutNoticeBean implements Serializable {
	private String annid;// 公告ID
	private String noticeid;// 计划停电ID
	private String expect_time;// 恢复时间
	private String orgno;// 供电公司id
	private String citycode;// 城市代码
	private String cityname;// 城市名称
	/**
	 * This is an int, unlike the other string fields, so it reads as 0 until set.
	 */
	private int info_status;// 剩余时间
	// 参照dm_powoff_type
	private String metatypeid;// 数据类型id
	/**
	 * The stored code is a key of NoticeStatusMap, and its label is
	 * NoticeStatusMap.get(noticestatus). A code missing from the map gets null.
	 */
	private String noticestatus;// 停电状态 可参照NoticeStatusMap
	private String line_name;// 线路名称
	private String scope;// 范围
	private String poweroff_reason;// 原因
	private String starttime;// 开始时间
	private String overtime;// 结束时间
	private String notice_gps;// 范围坐标
	private String createuser;// 创建人
	private String createtime;// 创建时间
	private String last_updatetime;// 上次更新时间
	private String noticedate;// 停电时间
	private String submituser;// 申报人
	private String poweroff_id;// 停电id

	private String subs_name;// 变电所名称

	/**
	 * This is the only field with an explicit initial value. It has no code or time meaning and is
	 * set only through setFocused.
	 */
	private boolean isFocused = false;

	public static HashMap<String, String> NoticeStatusMap;// 停电状态转译MAP
	static {
		// The map holds seven status codes: "00", "01", "02", "03", "04", "05" and "99". The
		// constants below name five of them, from "02" on. "00" and "01" have no constant.
		NoticeStatusMap = new HashMap<String, String>();
		NoticeStatusMap.put("00", "未停电");
		NoticeStatusMap.put("01", "停电中");
		NoticeStatusMap.put("02", "延迟停电");
		NoticeStatusMap.put("03", "延迟送电");
		NoticeStatusMap.put("04", "抢修中");
		NoticeStatusMap.put("05", "部分恢复");
		NoticeStatusMap.put("99", "已修复");

	}
	/**
	 * These constants are static but not final, and their values match keys in NoticeStatusMap.
	 */
	public static String NOTICE_STATUS_DELAY_OFF = "02";
	public static String NOTICE_STATUS_DELAY_SEND = "03";
	public static String NOTICE_STATUS_REPAIRING = "04";
	public static String NOTICE_STATUS_RECOVER_PART = "05";
	public static String NOTICE_STATUS_RECOVER_ALL = "99";

	public static HashMap<String, String> getNoticeStatusMap() {
		return NoticeStatusMap;
	}

	/**
	 * This replaces the shared map for every instance. A later getNoticeStatusMap returns whatever
	 * map was passed in, including null.
	 */
	public static void setNoticeStatusMap(HashMap<String, String> noticeStatusMap) {
		NoticeStatusMap = noticeStatusMap;
	}

	/**
	 * The map has four codes: "01", "02", "03" and "07". A metatypeid outside these looks up to
	 * null.
	 */
	public static HashMap<String, String> MetaTypeMap;
	static {
		MetaTypeMap = new HashMap<String, String>();
		MetaTypeMap.put("01", "计划停电");
		MetaTypeMap.put("02", "故障停电");
		MetaTypeMap.put("03", "错峰停电");
		MetaTypeMap.put("07", "临时停电");
	}

	/******************************* Get/Set Method *****************/
	public String getAnnid() {
		return annid;
	}

	public void setAnnid(String annid) {
		this.annid = annid;
	}

	public String getCitycode() {
		return citycode;
	}

	public void setCitycode(String citycode) {
		this.citycode = citycode;
	}

	public String getCityname() {
		return cityname;
	}

	public void setCityname(String cityname) {
		this.cityname = cityname;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getCreateuser() {
		return createuser;
	}

	public void setCreateuser(String createuser) {
		this.createuser = createuser;
	}

	public String getExpect_time() {
		return expect_time;
	}

	public void setExpect_time(String expect_time) {
		this.expect_time = expect_time;
	}

	/**
	 * This flag is a boolean with is/set accessors, unlike the string fields.
	 */
	public boolean isFocused() {
		return isFocused;
	}

	public void setFocused(boolean isFocused) {
		this.isFocused = isFocused;
	}

	public int getInfo_status() {
		return info_status;
	}

	public void setInfo_status(int info_status) {
		this.info_status = info_status;
	}

	public String getLast_updatetime() {
		return last_updatetime;
	}

	public void setLast_updatetime(String last_updatetime) {
		this.last_updatetime = last_updatetime;
	}

	public String getLine_name() {
		return line_name;
	}

	public void setLine_name(String line_name) {
		this.line_name = line_name;
	}

	public String getMetatypeid() {
		return metatypeid;
	}

	public void setMetatypeid(String metatypeid) {
		this.metatypeid = metatypeid;
	}

	public String getNotice_gps() {
		return notice_gps;
	}

	public void setNotice_gps(String notice_gps) {
		this.notice_gps = notice_gps;
	}

	public String getNoticedate() {
		return noticedate;
	}

	public void setNoticedate(String noticedate) {
		this.noticedate = noticedate;
	}

	public String getNoticeid() {
		return noticeid;
	}

	public void setNoticeid(String noticeid) {
		this.noticeid = noticeid;
	}

	public String getNoticestatus() {
		return noticestatus;
	}

	public void setNoticestatus(String noticestatus) {
		this.noticestatus = noticestatus;
	}

	public String getOrgno() {
		return orgno;
	}

	public void setOrgno(String orgno) {
		this.orgno = orgno;
	}

	public String getPoweroff_id() {
		return poweroff_id;
	}

	public void setPoweroff_id(String poweroff_id) {
		this.poweroff_id = poweroff_id;
	}

	public String getPoweroff_reason() {
		return poweroff_reason;
	}

	public void setPoweroff_reason(String poweroff_reason) {
		this.poweroff_reason = poweroff_reason;
	}

	public String getScope() {
		return scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public String getSubmituser() {
		return submituser;
	}

	public void setSubmituser(String submituser) {
		this.submituser = submituser;
	}

	public String getSubs_name() {
		return subs_name;
	}

	public void setSubs_name(String subs_name) {
		this.subs_name = subs_name;
	}

	/**
	 * The getter returns a Date while setStarttime takes a String, so the value read back is a
	 * parsed copy and not the stored text. SimpleDateFormat is lenient by default, so out-of-range
	 * fields roll over rather than fail.
	 */
	public Date getStarttime() {
		Date d = null;
		SimpleDateFormat spdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			// A null starttime makes parse throw. The catch swallows that, and the method returns
			// null.
			d = spdf.parse(starttime);
		} catch (Exception e) {

		}
		return d;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public Date getOvertime() {
		Date d = null;
		SimpleDateFormat spdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			// This parses the same way as getStarttime. A null or malformed overtime gives null.
			d = spdf.parse(overtime);
		} catch (Exception e) {

		}
		return d;
	}

	public void setOvertime(String overtime) {
		this.overtime = overtime;
	}
}
