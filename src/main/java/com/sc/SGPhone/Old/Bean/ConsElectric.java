/*
 * Holds one bill record as 42 String fields, each with a getter and a setter. The fields are
 * grouped by prefix: CONS_ fields, ELECTRIC_ period fields, READ_ and H_READ_ texts with F, G, J
 * and P variants, the lettered _ELECTRIC amounts, STEP_ fields and REMAINING_ fields. Every value
 * is stored and returned exactly as given, and no field is computed from another. Numbers and
 * dates stay as text, so parsing, range checks and formatting are left to the code that reads
 * them.
 */
package com.sc.SGPhone.Old.Bean;

public class ConsElectric {// 电费账单

	private String CONS_AREA;
	private String CONS_ELECTROVALENCE;
	private String CONS_ELEC_ADDR;
	private String CONS_NAME;
	private String CONS_NO;
	/**
	 * The ELECTRIC_ day, month and year fields are independent strings; nothing here checks that
	 * the begin day comes before the end day or relates any of them to each other.
	 */
	private String ELECTRIC_BEGIN_DAY;
	private String ELECTRIC_DAY;
	private String ELECTRIC_END_DAY;
	private String ELECTRIC_MONTH;
	private String ELECTRIC_YEAR;
	private String ESTIMATE_DAY;
	/**
	 * F, G, J and P amounts are four separate fields; to combine them, a caller must parse each
	 * one, and any field left unset is null.
	 */
	private String F_ELECTRIC;
	private String G_ELECTRIC;
	/**
	 * The H_READ_ fields mirror the READ_ group field for field: a date, a text, and F, G, J and P
	 * texts. The two groups are never compared or copied into each other here.
	 */
	private String H_READ_DATE;
	private String H_READ_TXT;
	private String H_READ_TXT_F;
	private String H_READ_TXT_G;
	private String H_READ_TXT_J;
	private String H_READ_TXT_P;
	private String ID;
	/**
	 * ISCALC is text, not a boolean, so a check on it compares strings, and null means it was
	 * never set.
	 */
	private String ISCALC;
	private String J_ELECTRIC;
	private String P_ELECTRIC;
	private String READ_DATE;
	private String READ_TXT;
	private String READ_TXT_F;
	private String READ_TXT_G;
	private String READ_TXT_J;
	private String READ_TXT_P;
	/**
	 * RELA_ID and RELA_ORDER are plain strings; this class does not look up or link any other
	 * record through them.
	 */
	private String RELA_ID;
	private String RELA_ORDER;
	private String REMAINING_DATE;
	/**
	 * Kept as text, so a value such as 12.50 keeps its exact digits until a caller parses it, and
	 * any parse failure happens in that caller, not here.
	 */
	private String REMAINING_RMB;
	private String STEP_ECONOMY;
	private String STEP_ELECTROVALENCE;
	private String STEP_NAME;
	private String STEP_TIME;
	private String STEP_WATER;
	private String SUM_ELECTRIC;
	private String TYPE_CODE;
	private String UPDATE_DATE;
	private String USER_NO;

	/**
	 * Getters return the stored reference directly; null means the matching setter has not run or
	 * was given null.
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

	public String getJ_ELECTRIC() {
		return J_ELECTRIC;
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

	public void setCONS_AREA(String cONS_AREA) {
		CONS_AREA = cONS_AREA;
	}

	public void setCONS_ELECTROVALENCE(String cONS_ELECTROVALENCE) {
		CONS_ELECTROVALENCE = cONS_ELECTROVALENCE;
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

	public void setELECTRIC_BEGIN_DAY(String eLECTRIC_BEGIN_DAY) {
		ELECTRIC_BEGIN_DAY = eLECTRIC_BEGIN_DAY;
	}

	public void setELECTRIC_DAY(String eLECTRIC_DAY) {
		ELECTRIC_DAY = eLECTRIC_DAY;
	}

	public void setELECTRIC_END_DAY(String eLECTRIC_END_DAY) {
		ELECTRIC_END_DAY = eLECTRIC_END_DAY;
	}

	public void setELECTRIC_MONTH(String eLECTRIC_MONTH) {
		ELECTRIC_MONTH = eLECTRIC_MONTH;
	}

	public void setELECTRIC_YEAR(String eLECTRIC_YEAR) {
		ELECTRIC_YEAR = eLECTRIC_YEAR;
	}

	public void setESTIMATE_DAY(String eSTIMATE_DAY) {
		ESTIMATE_DAY = eSTIMATE_DAY;
	}

	public void setF_ELECTRIC(String f_ELECTRIC) {
		F_ELECTRIC = f_ELECTRIC;
	}

	public void setG_ELECTRIC(String g_ELECTRIC) {
		G_ELECTRIC = g_ELECTRIC;
	}

	public void setH_READ_DATE(String h_READ_DATE) {
		H_READ_DATE = h_READ_DATE;
	}

	public void setH_READ_TXT(String h_READ_TXT) {
		H_READ_TXT = h_READ_TXT;
	}

	public void setH_READ_TXT_F(String h_READ_TXT_F) {
		H_READ_TXT_F = h_READ_TXT_F;
	}

	public void setH_READ_TXT_G(String h_READ_TXT_G) {
		H_READ_TXT_G = h_READ_TXT_G;
	}

	public void setH_READ_TXT_J(String h_READ_TXT_J) {
		H_READ_TXT_J = h_READ_TXT_J;
	}

	public void setH_READ_TXT_P(String h_READ_TXT_P) {
		H_READ_TXT_P = h_READ_TXT_P;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public void setISCALC(String iSCALC) {
		ISCALC = iSCALC;
	}

	public void setJ_ELECTRIC(String j_ELECTRIC) {
		J_ELECTRIC = j_ELECTRIC;
	}

	public void setP_ELECTRIC(String p_ELECTRIC) {
		P_ELECTRIC = p_ELECTRIC;
	}

	public void setREAD_DATE(String rEAD_DATE) {
		READ_DATE = rEAD_DATE;
	}

	public void setREAD_TXT(String rEAD_TXT) {
		READ_TXT = rEAD_TXT;
	}

	public void setREAD_TXT_F(String rEAD_TXT_F) {
		READ_TXT_F = rEAD_TXT_F;
	}

	public void setREAD_TXT_G(String rEAD_TXT_G) {
		READ_TXT_G = rEAD_TXT_G;
	}

	public void setREAD_TXT_J(String rEAD_TXT_J) {
		READ_TXT_J = rEAD_TXT_J;
	}

	public void setREAD_TXT_P(String rEAD_TXT_P) {
		READ_TXT_P = rEAD_TXT_P;
	}

	public void setRELA_ID(String rELA_ID) {
		RELA_ID = rELA_ID;
	}

	public void setRELA_ORDER(String rELA_ORDER) {
		RELA_ORDER = rELA_ORDER;
	}

	public void setREMAINING_DATE(String rEMAINING_DATE) {
		REMAINING_DATE = rEMAINING_DATE;
	}

	public void setREMAINING_RMB(String rEMAINING_RMB) {
		REMAINING_RMB = rEMAINING_RMB;
	}

	public void setSTEP_ECONOMY(String sTEP_ECONOMY) {
		STEP_ECONOMY = sTEP_ECONOMY;
	}

	public void setSTEP_ELECTROVALENCE(String sTEP_ELECTROVALENCE) {
		STEP_ELECTROVALENCE = sTEP_ELECTROVALENCE;
	}

	public void setSTEP_NAME(String sTEP_NAME) {
		STEP_NAME = sTEP_NAME;
	}

	public void setSTEP_TIME(String sTEP_TIME) {
		STEP_TIME = sTEP_TIME;
	}

	public void setSTEP_WATER(String sTEP_WATER) {
		STEP_WATER = sTEP_WATER;
	}

	/**
	 * Stores the total as given; it is never recalculated when the F, G, J or P amount setters
	 * run, so it agrees with them only if the caller sets it to match.
	 */
	public void setSUM_ELECTRIC(String sUM_ELECTRIC) {
		SUM_ELECTRIC = sUM_ELECTRIC;
	}

	public void setTYPE_CODE(String tYPE_CODE) {
		TYPE_CODE = tYPE_CODE;
	}

	public void setUPDATE_DATE(String uPDATE_DATE) {
		UPDATE_DATE = uPDATE_DATE;
	}

	/**
	 * Setters accept null and any text without trimming or checks, so an empty string and an unset
	 * field read back differently.
	 */
	public void setUSER_NO(String uSER_NO) {
		USER_NO = uSER_NO;
	}

}
