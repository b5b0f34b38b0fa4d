package com.sc.SGPhone.AYModel;

import com.sc.SGPhone.Bean.ConsBase;

public class UserConsRelaOrg extends ConsBase {
	private String CONS_AREA;
	private String CONS_ELEC_ADDR;
	private String CONS_NAME;
	private String CONS_NO;
	private String KGORGNO;
	private String ORG_AREA;
	private String ORG_NAME;
	private String ORG_NO;
	private String PREPAYMODE;
	private String RELA_ID;
	private String RELA_ORDER;
	private String REQUEST_STATUS;
	private String UPDATE_DATE;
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

	public void setCONS_AREA(String paramString) {
		this.CONS_AREA = paramString;
	}

	public void setCONS_ELEC_ADDR(String paramString) {
		this.CONS_ELEC_ADDR = paramString;
	}

	public void setCONS_NAME(String paramString) {
		this.CONS_NAME = paramString;
	}

	public void setCONS_NO(String paramString) {
		this.CONS_NO = paramString;
	}

	public void setKGORGNOE(String paramString) {
		this.KGORGNO = paramString;
	}

	public void setORG_AREA(String paramString) {
		this.ORG_AREA = paramString;
	}

	public void setORG_NAME(String paramString) {
		this.ORG_NAME = paramString;
	}

	public void setORG_NO(String paramString) {
		this.ORG_NO = paramString;
	}

	public void setPREPAYMODE(String paramString) {
		this.PREPAYMODE = paramString;
	}

	public void setRELA_ID(String paramString) {
		this.RELA_ID = paramString;
	}

	public void setRELA_ORDER(String paramString) {
		this.RELA_ORDER = paramString;
	}

	public void setREQUEST_STATUS(String paramString) {
		this.REQUEST_STATUS = paramString;
	}

	public void setUPDATE_DATE(String paramString) {
		this.UPDATE_DATE = paramString;
	}

	public void setUSER_NO(String paramString) {
		this.USER_NO = paramString;
	}
}
