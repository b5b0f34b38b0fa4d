/*
 * Holds one reading record for a consumer number as plain text fields, with a getter and setter
 * per field and no logic between them. Every value, including the dates, amounts and the ISCALC
 * flag, is a String that starts as null, so callers must parse and null-check anything they treat
 * as a number or a date.
 */
package com.sc.SGPhone.Old.Bean;

public class ConsReadElectric {
	private String ID;
	private String CONS_NO;
	/**
	 * READ_DATE pairs with H_READ_DATE below, but the class stores both independently and never
	 * compares or orders them.
	 */
	private String READ_DATE;
	/**
	 * The total and the F, G, P and J values are separate fields, and nothing here checks that the
	 * four parts add up to SUM_ELECTRIC.
	 */
	private String SUM_ELECTRIC;
	private String F_ELECTRIC;
	private String G_ELECTRIC;
	private String P_ELECTRIC;
	private String J_ELECTRIC;
	/**
	 * READ_TXT and its _F, _G, _J and _P variants follow the same suffix scheme as the *_ELECTRIC
	 * fields, and the H_ group below repeats it.
	 */
	private String READ_TXT;
	private String READ_TXT_F;
	private String READ_TXT_G;
	private String READ_TXT_J;
	private String READ_TXT_P;
	private String H_READ_DATE;
	private String H_READ_TXT;
	private String H_READ_TXT_F;
	private String H_READ_TXT_G;
	private String H_READ_TXT_J;
	private String H_READ_TXT_P;
	private String TYPE_CODE;
	/**
	 * Kept as raw text that no code here interprets, so "0", "false" or null all pass through
	 * unchanged.
	 */
	private String ISCALC;
	public String getCONS_NO() {
		return CONS_NO;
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
	public String getSUM_ELECTRIC() {
		return SUM_ELECTRIC;
	}
	public String getTYPE_CODE() {
		return TYPE_CODE;
	}
	/**
	 * Setters assign the reference as given and accept null or empty strings without checks.
	 */
	public void setCONS_NO(String cONS_NO) {
		CONS_NO = cONS_NO;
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
	public void setSUM_ELECTRIC(String sUM_ELECTRIC) {
		SUM_ELECTRIC = sUM_ELECTRIC;
	}
	public void setTYPE_CODE(String tYPE_CODE) {
		TYPE_CODE = tYPE_CODE;
	}
}
