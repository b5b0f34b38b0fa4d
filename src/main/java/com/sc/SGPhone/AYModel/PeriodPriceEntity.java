/*
 * Holds one period-price row as strings: a type, a month scope and three prices, PRICE_F, PRICE_G
 * and PRICE_P.
 */
package com.sc.SGPhone.AYModel;

public class PeriodPriceEntity {
	/**
	 * Fields are package-private and start as null, so an unset price reads as null rather than
	 * zero.
	 */
	String TYPE = null;
	String MONTHSCOPE = null; 
	String PRICE_F = null;
	String PRICE_G = null;
	String PRICE_P = null;
	
	public String getMONTHSCOPE() {
		return MONTHSCOPE;
	}
	public String getPRICE_F() {
		return PRICE_F;
	}
	public String getPRICE_G() {
		return PRICE_G;
	}
	public String getPRICE_P() {
		return PRICE_P;
	}
	public String getTYPE() {
		return TYPE;
	}
	public void setMONTHSCOPE(String mONTHSCOPE) {
		MONTHSCOPE = mONTHSCOPE;
	}
	public void setPRICE_F(String pRICE_F) {
		PRICE_F = pRICE_F;
	}
	public void setPRICE_G(String pRICE_G) {
		PRICE_G = pRICE_G;
	}
	public void setPRICE_P(String pRICE_P) {
		PRICE_P = pRICE_P;
	}
	public void setTYPE(String tYPE) {
		TYPE = tYPE;
	}
	
	
}
