/*
 * Plain data holder for one account's electricity record: every value is a String field with a
 * matching getter and setter, and no method parses, validates or computes anything. It extends the
 * ConsBase imported from the Bean package, which the single-type import picks over the ConsBase
 * declared in this same package.
 */
package com.sc.SGPhone.AYModel;

import com.sc.SGPhone.Bean.ConsBase;

public class   ConsElectric extends ConsBase {
	/**
	 * Fields are named in upper case with underscores, and the accessors keep those exact names,
	 * so they read as getCONS_AREA rather than getConsArea.
	 */
	private String    CONS_AREA;
	private String    CONS_ELECTROVALENCE;
	private String    CONS_ELEC_ADDR;
	private String    CONS_NAME;
	/**
	 * CONS_NO is kept as a String, so leading zeros survive and comparisons elsewhere have to use
	 * equals rather than numeric order.
	 */
	private String    CONS_NO;
	/**
	 * Day, month and year values are text; nothing here checks that ELECTRIC_BEGIN_DAY comes
	 * before ELECTRIC_END_DAY or that any of them is a valid date.
	 */
	private String    ELECTRIC_BEGIN_DAY;
	private String    ELECTRIC_DAY;
	private String    ELECTRIC_END_DAY;
	private String    ELECTRIC_MONTH;
	private String    ELECTRIC_YEAR;
	private String    ESTIMATE_DAY;
	/**
	 * F_, J_, G_ and P_ELECTRIC are four parallel values; each has its own accessor pair and none
	 * is derived from another.
	 */
	private String    F_ELECTRIC;
	private String    J_ELECTRIC;
	private String    G_ELECTRIC;
	/**
	 * The H_READ_ fields mirror READ_DATE and the READ_TXT group below field for field, with the
	 * same F, G, J and P suffixes.
	 */
	private String    H_READ_DATE;
	private String    H_READ_TXT;
	private String    H_READ_TXT_F;
	private String    H_READ_TXT_G;
	private String    H_READ_TXT_J;
	private String    H_READ_TXT_P;
	/**
	 * ID and RELA_ID are separate fields; nothing here links them or requires either to be set.
	 */
	private String    ID;
	/**
	 * ISCALC is a String, not a boolean, so callers must compare its text, and an unset value
	 * comes back as null.
	 */
	private String    ISCALC;
	/**
	 * PREPAYMODE accepts any string; no check limits it to a set of codes.
	 */
	private String    PREPAYMODE;
	private String    P_ELECTRIC;
	private String    READ_DATE;
	private String    READ_TXT;
	private String    READ_TXT_F;
	private String    READ_TXT_G;
	private String    READ_TXT_J;
	private String    READ_TXT_P;
	private String    RELA_ID;
	private String    RELA_ORDER;
	/**
	 * REMAINING_DATE and REMAINING_RMB are text as well, so any arithmetic on them has to parse
	 * them first and handle null or non-numeric content.
	 */
	private String    REMAINING_DATE;
	private String    REMAINING_RMB;
	/**
	 * Like PREPAYMODE, REQUEST_STATUS is stored exactly as set, with no check against known status
	 * codes.
	 */
	private String    REQUEST_STATUS;
	/**
	 * The STEP_ fields are five separate texts with no link enforced between them.
	 */
	private String    STEP_ECONOMY;
	private String    STEP_ELECTROVALENCE;
	private String    STEP_NAME;
	private String    STEP_TIME;
	private String    STEP_WATER;
	/**
	 * SUM_ELECTRIC is stored on its own; nothing recomputes it from the F, G, J and P values when
	 * those change.
	 */
	private String    SUM_ELECTRIC;
	private String    TYPE_CODE;
	private String    UPDATE_DATE;
	private String    USER_NO;
	/**
	 * Each getter returns the stored reference as is, so an unset field yields null rather than an
	 * empty string.
	 */
	public String getCONS_AREA() {
		return CONS_AREA;
	}
	public String getCONS_ELECTROVALENCE() {
		return CONS_ELECTROVALENCE;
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
	public String getELECTRIC_BEGIN_DAY() {
		return ELECTRIC_BEGIN_DAY;
	}
	public String getELECTRIC_DAY() {
		return ELECTRIC_DAY;
	}
	public String getELECTRIC_END_DAY() {
		return ELECTRIC_END_DAY;
	}
	public String getELECTRIC_MONTH() {
		return ELECTRIC_MONTH;
	}
	public String getELECTRIC_YEAR() {
		return ELECTRIC_YEAR;
	}
	public String getESTIMATE_DAY() {
		return ESTIMATE_DAY;
	}
	public String getF_ELECTRIC() {
		return F_ELECTRIC;
	}
	public String getG_ELECTRIC() {
		return G_ELECTRIC;
	}
	public String getH_READ_DATE() {
		return H_READ_DATE;
	}
	public String getH_READ_TXT() {
		return H_READ_TXT;
	}
	public String getH_READ_TXT_F() {
		return H_READ_TXT_F;
	}
	public String getH_READ_TXT_G() {
		return H_READ_TXT_G;
	}
	public String getH_READ_TXT_J() {
		return H_READ_TXT_J;
	}
	public String getH_READ_TXT_P() {
		return H_READ_TXT_P;
	}
	public String getID() {
		return ID;
	}
	public String getISCALC() {
		return ISCALC;
	}
	/**
	 * The accessors are sorted by name, so this getter follows getISCALC instead of sitting beside
	 * getF_ELECTRIC and getG_ELECTRIC; the setters use the same order.
	 */
	public String getJ_ELECTRIC() {
		return J_ELECTRIC;
	}
	public String getPREPAYMODE() {
		return PREPAYMODE;
	}
	public String getP_ELECTRIC() {
		return P_ELECTRIC;
	}
	public String getREAD_DATE() {
		return READ_DATE;
	}
	public String getREAD_TXT() {
		return READ_TXT;
	}
	public String getREAD_TXT_F() {
		return READ_TXT_F;
	}
	public String getREAD_TXT_G() {
		return READ_TXT_G;
	}
	public String getREAD_TXT_J() {
		return READ_TXT_J;
	}
	public String getREAD_TXT_P() {
		return READ_TXT_P;
	}
	public String getRELA_ID() {
		return RELA_ID;
	}
	public String getRELA_ORDER() {
		return RELA_ORDER;
	}
	public String getREMAINING_DATE() {
		return REMAINING_DATE;
	}
	public String getREMAINING_RMB() {
		return REMAINING_RMB;
	}
	public String getREQUEST_STATUS() {
		return REQUEST_STATUS;
	}
	public String getSTEP_ECONOMY() {
		return STEP_ECONOMY;
	}
	public String getSTEP_ELECTROVALENCE() {
		return STEP_ELECTROVALENCE;
	}
	public String getSTEP_NAME() {
		return STEP_NAME;
	}
	public String getSTEP_TIME() {
		return STEP_TIME;
	}
	public String getSTEP_WATER() {
		return STEP_WATER;
	}
	public String getSUM_ELECTRIC() {
		return SUM_ELECTRIC;
	}
	public String getTYPE_CODE() {
		return TYPE_CODE;
	}
	public String getUPDATE_DATE() {
		return UPDATE_DATE;
	}
	public String getUSER_NO() {
		return USER_NO;
	}
	/**
	 * Setters assign the argument directly, so null or empty strings are accepted and later read
	 * back unchanged.
	 */
	public void setCONS_AREA(String CONS_AREA) {
		this.CONS_AREA = CONS_AREA;
	}
	public void setCONS_ELECTROVALENCE(String CONS_ELECTROVALENCE) {
		this.CONS_ELECTROVALENCE = CONS_ELECTROVALENCE;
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
	public void setELECTRIC_BEGIN_DAY(String ELECTRIC_BEGIN_DAY) {
		this.ELECTRIC_BEGIN_DAY = ELECTRIC_BEGIN_DAY;
	}
	public void setELECTRIC_DAY(String ELECTRIC_DAY) {
		this.ELECTRIC_DAY = ELECTRIC_DAY;
	}
	public void setELECTRIC_END_DAY(String ELECTRIC_END_DAY) {
		this.ELECTRIC_END_DAY = ELECTRIC_END_DAY;
	}
	public void setELECTRIC_MONTH(String ELECTRIC_MONTH) {
		this.ELECTRIC_MONTH = ELECTRIC_MONTH;
	}
	public void setELECTRIC_YEAR(String ELECTRIC_YEAR) {
		this.ELECTRIC_YEAR = ELECTRIC_YEAR;
	}
	public void setESTIMATE_DAY(String ESTIMATE_DAY) {
		this.ESTIMATE_DAY = ESTIMATE_DAY;
	}
	public void setF_ELECTRIC(String F_ELECTRIC) {
		this.F_ELECTRIC = F_ELECTRIC;
	}
	public void setG_ELECTRIC(String G_ELECTRIC) {
		this.G_ELECTRIC = G_ELECTRIC;
	}
	public void setH_READ_DATE(String H_READ_DATE) {
		this.H_READ_DATE = H_READ_DATE;
	}
	public void setH_READ_TXT(String H_READ_TXT) {
		this.H_READ_TXT = H_READ_TXT;
	}
	public void setH_READ_TXT_F(String H_READ_TXT_F) {
		this.H_READ_TXT_F = H_READ_TXT_F;
	}
	public void setH_READ_TXT_G(String H_READ_TXT_G) {
		this.H_READ_TXT_G = H_READ_TXT_G;
	}
	public void setH_READ_TXT_J(String H_READ_TXT_J) {
		this.H_READ_TXT_J = H_READ_TXT_J;
	}
	public void setH_READ_TXT_P(String H_READ_TXT_P) {
		this.H_READ_TXT_P = H_READ_TXT_P;
	}
	public void setID(String ID) {
		this.ID = ID;
	}
	public void setISCALC(String ISCALC) {
		this.ISCALC = ISCALC;
	}
	public void setJ_ELECTRIC(String J_ELECTRIC) {
		this.J_ELECTRIC = J_ELECTRIC;
	}
	/**
	 * A later setPREPAYMODE call simply overwrites the previous mode; no earlier value is kept.
	 */
	public void setPREPAYMODE(String PREPAYMODE) {
		this.PREPAYMODE = PREPAYMODE;
	}
	public void setP_ELECTRIC(String P_ELECTRIC) {
		this.P_ELECTRIC = P_ELECTRIC;
	}
	public void setREAD_DATE(String READ_DATE) {
		this.READ_DATE = READ_DATE;
	}
	public void setREAD_TXT(String READ_TXT) {
		this.READ_TXT = READ_TXT;
	}
	public void setREAD_TXT_F(String READ_TXT_F) {
		this.READ_TXT_F = READ_TXT_F;
	}
	public void setREAD_TXT_G(String READ_TXT_G) {
		this.READ_TXT_G = READ_TXT_G;
	}
	public void setREAD_TXT_J(String READ_TXT_J) {
		this.READ_TXT_J = READ_TXT_J;
	}
	public void setREAD_TXT_P(String READ_TXT_P) {
		this.READ_TXT_P = READ_TXT_P;
	}
	public void setRELA_ID(String RELA_ID) {
		this.RELA_ID = RELA_ID;
	}
	public void setRELA_ORDER(String RELA_ORDER) {
		this.RELA_ORDER = RELA_ORDER;
	}
	public void setREMAINING_DATE(String REMAINING_DATE) {
		this.REMAINING_DATE = REMAINING_DATE;
	}
	public void setREMAINING_RMB(String REMAINING_RMB) {
		this.REMAINING_RMB = REMAINING_RMB;
	}
	public void setREQUEST_STATUS(String REQUEST_STATUS) {
		this.REQUEST_STATUS = REQUEST_STATUS;
	}
	public void setSTEP_ECONOMY(String STEP_ECONOMY) {
		this.STEP_ECONOMY = STEP_ECONOMY;
	}
	public void setSTEP_ELECTROVALENCE(String STEP_ELECTROVALENCE) {
		this.STEP_ELECTROVALENCE = STEP_ELECTROVALENCE;
	}
	public void setSTEP_NAME(String STEP_NAME) {
		this.STEP_NAME = STEP_NAME;
	}
	public void setSTEP_TIME(String STEP_TIME) {
		this.STEP_TIME = STEP_TIME;
	}
	public void setSTEP_WATER(String STEP_WATER) {
		this.STEP_WATER = STEP_WATER;
	}
	public void setSUM_ELECTRIC(String SUM_ELECTRIC) {
		this.SUM_ELECTRIC = SUM_ELECTRIC;
	}
	public void setTYPE_CODE(String TYPE_CODE) {
		this.TYPE_CODE = TYPE_CODE;
	}
	public void setUPDATE_DATE(String UPDATE_DATE) {
		this.UPDATE_DATE = UPDATE_DATE;
	}
	public void setUSER_NO(String USER_NO) {
		this.USER_NO = USER_NO;
	}
	

}
