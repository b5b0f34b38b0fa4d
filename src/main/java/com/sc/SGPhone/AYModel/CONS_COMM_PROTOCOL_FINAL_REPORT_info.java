/*
 * Holds one reported meter reading as fifteen String fields, each with a plain getter and setter.
 * Nothing is parsed, validated or converted, so times and numbers stay exactly as the text they
 * were set with, and fields never set read back as null.
 */
package com.sc.SGPhone.AYModel;

/** 采集终端上报的读数（表 CONS_COMM_PROTOCOL_FINAL_REPORT） */
public class CONS_COMM_PROTOCOL_FINAL_REPORT_info {
	/**
	 * Both time fields are plain text; whoever fills the object decides their format, and nothing
	 * here compares or orders them.
	 */
	private String RECV_DATETIME;
	private String COLLECTED_DATETIME;
	/**
	 * The five EVENT_TYPE fields are independent strings; nothing checks that the SHARP, PEAK,
	 * NORMAL and VALLEY parts add up to TOTAL.
	 */
	private String EVENT_TYPE_TOTAL;
	private String EVENT_TYPE_SHARP;
	private String EVENT_TYPE_PEAK;
	private String EVENT_TYPE_NORMAL;
	private String EVENT_TYPE_VALLEY;
	/**
	 * The accessors keep this exact spelling, getSSETTLE_POWER and setSSETTLE_POWER, so code that
	 * maps fields by name must use it too.
	 */
	private String SSETTLE_POWER;
	private String CHARGE_TOTAL;
	/**
	 * VOLTA, VOLTB and VOLTC are three separate strings with no shared check or unit.
	 */
	private String VOLTA;
	private String VOLTB;
	private String VOLTC;
	private String ELE_VALUE;
	private String ELE_MAIN_VALUE;
	/**
	 * No format or uniqueness check is applied to METER_SN.
	 */
	private String METER_SN;

	public String getRECV_DATETIME() {
		return RECV_DATETIME;
	}

	public void setRECV_DATETIME(String recv_datetime) {
		this.RECV_DATETIME = recv_datetime;
	}

	public String getCOLLECTED_DATETIME() {
		return COLLECTED_DATETIME;
	}

	public void setCOLLECTED_DATETIME(String collected_datetime) {
		this.COLLECTED_DATETIME = collected_datetime;
	}

	public String getEVENT_TYPE_TOTAL() {
		return EVENT_TYPE_TOTAL;
	}

	public void setEVENT_TYPE_TOTAL(String event_type_total) {
		this.EVENT_TYPE_TOTAL = event_type_total;
	}

	public String getEVENT_TYPE_SHARP() {
		return EVENT_TYPE_SHARP;
	}

	public void setEVENT_TYPE_SHARP(String event_type_sharp) {
		this.EVENT_TYPE_SHARP = event_type_sharp;
	}

	public String getEVENT_TYPE_PEAK() {
		return EVENT_TYPE_PEAK;
	}

	public void setEVENT_TYPE_PEAK(String event_type_peak) {
		this.EVENT_TYPE_PEAK = event_type_peak;
	}

	public String getEVENT_TYPE_NORMAL() {
		return EVENT_TYPE_NORMAL;
	}

	public void setEVENT_TYPE_NORMAL(String event_type_normal) {
		this.EVENT_TYPE_NORMAL = event_type_normal;
	}

	public String getEVENT_TYPE_VALLEY() {
		return EVENT_TYPE_VALLEY;
	}

	public void setEVENT_TYPE_VALLEY(String event_type_valley) {
		this.EVENT_TYPE_VALLEY = event_type_valley;
	}

	public String getSSETTLE_POWER() {
		return SSETTLE_POWER;
	}

	public void setSSETTLE_POWER(String ssettle_power) {
		this.SSETTLE_POWER = ssettle_power;
	}

	public String getCHARGE_TOTAL() {
		return CHARGE_TOTAL;
	}

	public void setCHARGE_TOTAL(String charge_total) {
		this.CHARGE_TOTAL = charge_total;
	}

	public String getVOLTA() {
		return VOLTA;
	}

	public void setVOLTA(String volta) {
		this.VOLTA = volta;
	}

	public String getVOLTB() {
		return VOLTB;
	}

	public void setVOLTB(String voltb) {
		this.VOLTB = voltb;
	}

	public String getVOLTC() {
		return VOLTC;
	}

	public void setVOLTC(String voltc) {
		this.VOLTC = voltc;
	}

	public String getELE_VALUE() {
		return ELE_VALUE;
	}

	public void setELE_VALUE(String ele_value) {
		this.ELE_VALUE = ele_value;
	}

	public String getELE_MAIN_VALUE() {
		return ELE_MAIN_VALUE;
	}

	public void setELE_MAIN_VALUE(String ele_main_value) {
		this.ELE_MAIN_VALUE = ele_main_value;
	}

	public String getMETER_SN() {
		return METER_SN;
	}

	public void setMETER_SN(String meter_sn) {
		this.METER_SN = meter_sn;
	}
}
