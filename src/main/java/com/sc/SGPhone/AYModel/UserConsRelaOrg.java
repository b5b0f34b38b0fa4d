/*
 * Plain data holder for a user-to-consumer relation row joined with its organisation, extending
 * ConsBase with fourteen String fields. It holds the same relation fields as UserConsRela plus
 * ORG_AREA and ORG_NAME. Values are stored and returned unchanged with no validation, and stay
 * null until set.
 */
package com.sc.SGPhone.AYModel;

import com.sc.SGPhone.Bean.ConsBase;

/**
 * This class does not extend UserConsRela, so the two beans share only what ConsBase provides, and
 * a field added to one has to be added to the other by hand.
 */
public class UserConsRelaOrg extends ConsBase {
	private String CONS_AREA;
	private String CONS_ELEC_ADDR;
	private String CONS_NAME;
	private String CONS_NO;
	private String KGORGNO;
	/**
	 * ORG_AREA and ORG_NAME are the two fields this bean carries beyond UserConsRela, describing
	 * the organisation named by ORG_NO.
	 */
	private String ORG_AREA;
	private String ORG_NAME;
	private String ORG_NO;
	private String PREPAYMODE;
	private String RELA_ID;
	private String RELA_ORDER;
	private String REQUEST_STATUS;
	private String UPDATE_DATE;
	/**
	 * USER_NO, like every field here, is a String, so an identifier with leading zeros keeps them
	 * exactly as supplied.
	 */
	private String USER_NO;

	public String getCONS_AREA() {
		return this.CONS_AREA;
	}

	public String getCONS_ELEC_ADDR() {
		return this.CONS_ELEC_ADDR;
	}

	public String getCONS_NAME() {
		return this.CONS_NAME;
	}

	public String getCONS_NO() {
		return this.CONS_NO;
	}

	public String getKGORGNO() {
		return this.KGORGNO;
	}

	public String getORG_AREA() {
		return this.ORG_AREA;
	}

	public String getORG_NAME() {
		return this.ORG_NAME;
	}

	public String getORG_NO() {
		return this.ORG_NO;
	}

	public String getPREPAYMODE() {
		return this.PREPAYMODE;
	}

	public String getRELA_ID() {
		return this.RELA_ID;
	}

	public String getRELA_ORDER() {
		return this.RELA_ORDER;
	}

	public String getREQUEST_STATUS() {
		return this.REQUEST_STATUS;
	}

	public String getUPDATE_DATE() {
		return this.UPDATE_DATE;
	}

	public String getUSER_NO() {
		return this.USER_NO;
	}

	public void setCONS_AREA(String CONS_AREA) {
		this.CONS_AREA = CONS_AREA;
	}

	public void setCONS_ELEC_ADDR(String CONS_ELEC_ADDR) {
		this.CONS_ELEC_ADDR = CONS_ELEC_ADDR;
	}

	public void setCONS_NAME(String CONS_NAME) {
		this.CONS_NAME = CONS_NAME;
	}

	public void setCONS_NO(String CONS_NO) {
		this.CONS_NO = CONS_NO;
	}

	public void setKGORGNOE(String KGORGNO) {
		this.KGORGNO = KGORGNO;
	}

	public void setORG_AREA(String ORG_AREA) {
		this.ORG_AREA = ORG_AREA;
	}

	public void setORG_NAME(String ORG_NAME) {
		this.ORG_NAME = ORG_NAME;
	}

	public void setORG_NO(String ORG_NO) {
		this.ORG_NO = ORG_NO;
	}

	public void setPREPAYMODE(String PREPAYMODE) {
		this.PREPAYMODE = PREPAYMODE;
	}

	public void setRELA_ID(String RELA_ID) {
		this.RELA_ID = RELA_ID;
	}

	public void setRELA_ORDER(String RELA_ORDER) {
		this.RELA_ORDER = RELA_ORDER;
	}

	public void setREQUEST_STATUS(String REQUEST_STATUS) {
		this.REQUEST_STATUS = REQUEST_STATUS;
	}

	public void setUPDATE_DATE(String UPDATE_DATE) {
		this.UPDATE_DATE = UPDATE_DATE;
	}

	public void setUSER_NO(String USER_NO) {
		this.USER_NO = USER_NO;
	}
}
