/*
 * Holds one range row as text with plain accessors: a name, start and end bounds, a count, two
 * percentages and an update date.
 */
package com.sc.SGPhone.Old.Bean;

public class PQ_DISTRIBUTION_info {
	private String RANGE_NAME;
	/**
	 * RANGE_S and RANGE_E are never compared here, so nothing stops an end below its start.
	 */
	private String RANGE_S;
	private String RANGE_E;
	private String CONS_COUNT;
	private String CONS_PERCENT;
	/**
	 * TOTAL_PERCENT is stored, not derived: nothing sums CONS_PERCENT values into it, so the
	 * caller keeps the two consistent.
	 */
	private String TOTAL_PERCENT;
	private String UPDATE_DATE;
	
	public String getCONS_COUNT() {
		return CONS_COUNT;
	}
	public String getCONS_PERCENT() {
		return CONS_PERCENT;
	}
	public String getRANGE_E() {
		return RANGE_E;
	}
	public String getRANGE_NAME() {
		return RANGE_NAME;
	}
	public String getRANGE_S() {
		return RANGE_S;
	}
	public String getTOTAL_PERCENT() {
		return TOTAL_PERCENT;
	}
	public String getUPDATE_DATE() {
		return UPDATE_DATE;
	}
	public void setCONS_COUNT(String cONS_COUNT) {
		CONS_COUNT = cONS_COUNT;
	}
	public void setCONS_PERCENT(String cONS_PERCENT) {
		CONS_PERCENT = cONS_PERCENT;
	}
	public void setRANGE_E(String rANGE_E) {
		RANGE_E = rANGE_E;
	}
	public void setRANGE_NAME(String rANGE_NAME) {
		RANGE_NAME = rANGE_NAME;
	}
	public void setRANGE_S(String rANGE_S) {
		RANGE_S = rANGE_S;
	}
	public void setTOTAL_PERCENT(String tOTAL_PERCENT) {
		TOTAL_PERCENT = tOTAL_PERCENT;
	}
	public void setUPDATE_DATE(String uPDATE_DATE) {
		UPDATE_DATE = uPDATE_DATE;
	}
}
