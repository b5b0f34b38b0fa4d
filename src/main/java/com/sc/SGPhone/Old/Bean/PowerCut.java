/*
 * Holds one cut record as strings with plain accessors: an id, a type, an organisation number,
 * begin and end times, an area and a range.
 */
package com.sc.SGPhone.Old.Bean;

public class PowerCut {
	private String CUT_ID;
	private String CUT_TYPE;
	private String CUT_ORG_NO;
	/**
	 * Begin and end times are opaque strings. This class neither parses them nor checks that the
	 * end follows the begin, so callers that sort or filter by time must parse both.
	 */
	private String CUT_TIME_BEGIN;
	private String CUT_TIME_END;
	private String CUT_AREA;
	private String CUT_RANGE;
	
	public String getCUT_AREA() {
		return CUT_AREA;
	}
	public String getCUT_ID() {
		return CUT_ID;
	}
	public String getCUT_ORG_NO() {
		return CUT_ORG_NO;
	}
	public String getCUT_RANGE() {
		return CUT_RANGE;
	}
	public String getCUT_TIME_BEGIN() {
		return CUT_TIME_BEGIN;
	}
	public String getCUT_TIME_END() {
		return CUT_TIME_END;
	}
	public String getCUT_TYPE() {
		return CUT_TYPE;
	}
	public void setCUT_AREA(String cUT_AREA) {
		CUT_AREA = cUT_AREA;
	}
	public void setCUT_ID(String cUT_ID) {
		CUT_ID = cUT_ID;
	}
	public void setCUT_ORG_NO(String cUT_ORG_NO) {
		CUT_ORG_NO = cUT_ORG_NO;
	}
	public void setCUT_RANGE(String cUT_RANGE) {
		CUT_RANGE = cUT_RANGE;
	}
	public void setCUT_TIME_BEGIN(String cUT_TIME_BEGIN) {
		CUT_TIME_BEGIN = cUT_TIME_BEGIN;
	}
	public void setCUT_TIME_END(String cUT_TIME_END) {
		CUT_TIME_END = cUT_TIME_END;
	}
	public void setCUT_TYPE(String cUT_TYPE) {
		CUT_TYPE = cUT_TYPE;
	}
}
