/*
 * A plain holder of ten String fields with upper-case, column-style names. Each field has one
 * getter and one setter that copy the value unchanged, with no validation or logic.
 */
package com.sc.SGPhone.Old.Bean;

public class UserConsRela {

	private String CONS_AREA;
	private String CONS_NAME;
	private String CONS_ELEC_ADDR;
	private String CONS_NO;
	private String ORG_NO;
	private String USER_NO;
	private String RELA_ID;
	private String KGORGNO;
	private String RELA_ORDER;
	private String UPDATE_DATE;
	/**
	 * Every field starts as null and stays null until its setter is called. None of the accessors
	 * checks for or replaces null or empty values.
	 */
	public String getCONS_AREA() {
		return CONS_AREA;
	}
	public String getCONS_ELEC_ADDR() {
		return CONS_ELEC_ADDR;
	}
	public String getCONS_NAME() {
		return CONS_NAME;
	}
	public String getCONS_NO() {
		return CONS_NO;
	}
	public String getKGORGNO() {
		return KGORGNO;
	}
	public String getORG_NO() {
		return ORG_NO;
	}
	public String getRELA_ID() {
		return RELA_ID;
	}
	public String getRELA_ORDER() {
		return RELA_ORDER;
	}
	public String getUPDATE_DATE() {
		return UPDATE_DATE;
	}
	public String getUSER_NO() {
		return USER_NO;
	}
	public void setCONS_AREA(String cONS_AREA) {
		CONS_AREA = cONS_AREA;
	}
	public void setCONS_ELEC_ADDR(String cONS_ELEC_ADDR) {
		CONS_ELEC_ADDR = cONS_ELEC_ADDR;
	}
	public void setCONS_NAME(String cONS_NAME) {
		CONS_NAME = cONS_NAME;
	}
	public void setCONS_NO(String cONS_NO) {
		CONS_NO = cONS_NO;
	}
	public void setKGORGNO(String kGORGNO) {
		KGORGNO = kGORGNO;
	}
	public void setORG_NO(String oRG_NO) {
		ORG_NO = oRG_NO;
	}
	public void setRELA_ID(String rELA_ID) {
		RELA_ID = rELA_ID;
	}
	public void setRELA_ORDER(String rELA_ORDER) {
		RELA_ORDER = rELA_ORDER;
	}
	public void setUPDATE_DATE(String uPDATE_DATE) {
		UPDATE_DATE = uPDATE_DATE;
	}
	public void setUSER_NO(String uSER_NO) {
		USER_NO = uSER_NO;
	}
	
	
}
