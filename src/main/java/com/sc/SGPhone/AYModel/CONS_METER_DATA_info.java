/*
 * Holds one meter-reading and billing record for a consumer number as plain strings: readings and
 * totals, a historical date and total, charges, unit prices and tiered amounts. It has no logic,
 * since getters and setters pass values straight through. Being Serializable, the record can be
 * stored or passed as a whole.
 */
package com.sc.SGPhone.AYModel;

import java.io.Serializable;

public class CONS_METER_DATA_info implements Serializable {

	/**
	 * The fixed UID keeps earlier serialized records readable while the fields stay compatible.
	 * Changing the value makes those records fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -840721127241402918L;
	private String CONS_NO;				//--用电户号
	private String THEDATE;				//--抄表日期
	/**
	 * Amounts and dates are kept as raw strings, so any parsing, and any check that TOTAL matches
	 * READ1 through READ4, is left to callers.
	 */
	private String TOTAL;				//--当月总电量
	private String READ1;				//--尖电量
	private String READ2;				//--峰电量
	private String READ3;				//--平电量
	private String READ4;				//--谷电量
	private String THEDATE_H;			//--历史数据抄表日期
	private String TOTALH;				//--历史数据当月总电量
	private String MONEY_READ1;			//--尖电费
	private String MONEY_READ2;			//--峰电费
	/**
	 * Per the field comments, READ3 and READ4 split flat and valley energy, but MONEY_READ3 and
	 * PRICE_READ3 cover both together, so there is no fourth money or price field.
	 */
	private String MONEY_READ3;			//--平谷电费
	private String NOLADDER_TOTALMONEY; //--当月电费
	private String PRICE_READ1;			//--尖电力价格
	private String PRICE_READ2;			//--峰电价格
	private String PRICE_READ3;			//--平谷电价格
	private String MONEYLADDER1;		//階梯上期電費
	private String MONEYLADDER2;		//當前費用明細(階梯)
	private String PRICE_LADDER1;		//階梯上期單價
	private String PRICE_LADDER2;		//當前單價(階梯)
	private String READ_LADDER1;		//CONS_YQ_KWH 階梯總電量
	private String READ_LADDER2;		//上期階梯電量
	
	/**
	 * Getters return the stored string directly, and a field never set returns null.
	 */
	public String getCONS_NO() {
		return CONS_NO;
	}
	public String getMONEYLADDER1() {
		return MONEYLADDER1;
	}
	public String getMONEYLADDER2() {
		return MONEYLADDER2;
	}
	
	public String getMONEY_READ1() {
		return MONEY_READ1;
	}
	public String getMONEY_READ2() {
		return MONEY_READ2;
	}
	public String getMONEY_READ3() {
		return MONEY_READ3;
	}
	public String getNOLADDER_TOTALMONEY() {
		return NOLADDER_TOTALMONEY;
	}
	public String getPRICE_LADDER1() {
		return PRICE_LADDER1;
	}
	public String getPRICE_LADDER2() {
		return PRICE_LADDER2;
	}
	public String getPRICE_READ1() {
		return PRICE_READ1;
	}
	public String getPRICE_READ2() {
		return PRICE_READ2;
	}
	public String getPRICE_READ3() {
		return PRICE_READ3;
	}
	public String getREAD1() {
		return READ1;
	}
	public String getREAD2() {
		return READ2;
	}
	public String getREAD3() {
		return READ3;
	}
	public String getREAD4() {
		return READ4;
	}
	public String getREAD_LADDER1() {
		return READ_LADDER1;
	}
	public String getREAD_LADDER2() {
		return READ_LADDER2;
	}
	
	public String getTHEDATE() {
		return THEDATE;
	}
	public String getTHEDATE_H() {
		return THEDATE_H;
	}
	public String getTOTAL() {
		return TOTAL;
	}
	public String getTOTALH() {
		return TOTALH;
	}
	/**
	 * Setters store the given reference unchanged, so null or empty strings are accepted and later
	 * returned as they are by the getters.
	 */
	public void setCONS_NO(String cONS_NO) {
		CONS_NO = cONS_NO;
	}
	public void setMONEYLADDER1(String mONEYLADDER1) {
		MONEYLADDER1 = mONEYLADDER1;
	}
	public void setMONEYLADDER2(String mONEYLADDER2) {
		MONEYLADDER2 = mONEYLADDER2;
	}
	public void setMONEY_READ1(String mONEY_READ1) {
		MONEY_READ1 = mONEY_READ1;
	}
	public void setMONEY_READ2(String mONEY_READ2) {
		MONEY_READ2 = mONEY_READ2;
	}
	public void setMONEY_READ3(String mONEY_READ3) {
		MONEY_READ3 = mONEY_READ3;
	}
	public void setNOLADDER_TOTALMONEY(String nOLADDER_TOTALMONEY) {
		NOLADDER_TOTALMONEY = nOLADDER_TOTALMONEY;
	}
	public void setPRICE_LADDER1(String pRICE_LADDER1) {
		PRICE_LADDER1 = pRICE_LADDER1;
	}
	public void setPRICE_LADDER2(String pRICE_LADDER2) {
		PRICE_LADDER2 = pRICE_LADDER2;
	}
	
	public void setPRICE_READ1(String pRICE_READ1) {
		PRICE_READ1 = pRICE_READ1;
	}
	public void setPRICE_READ2(String pRICE_READ2) {
		PRICE_READ2 = pRICE_READ2;
	}
	public void setPRICE_READ3(String pRICE_READ3) {
		PRICE_READ3 = pRICE_READ3;
	}
	public void setREAD1(String rEAD1) {
		READ1 = rEAD1;
	}
	public void setREAD2(String rEAD2) {
		READ2 = rEAD2;
	}
	public void setREAD3(String rEAD3) {
		READ3 = rEAD3;
	}
	public void setREAD4(String rEAD4) {
		READ4 = rEAD4;
	}
	public void setREAD_LADDER1(String rEAD_LADDER1) {
		READ_LADDER1 = rEAD_LADDER1;
	}
	public void setREAD_LADDER2(String rEAD_LADDER2) {
		READ_LADDER2 = rEAD_LADDER2;
	}
	public void setTHEDATE(String tHEDATE) {
		THEDATE = tHEDATE;
	}
	public void setTHEDATE_H(String tHEDATE_H) {
		THEDATE_H = tHEDATE_H;
	}
	public void setTOTAL(String tOTAL) {
		TOTAL = tOTAL;
	}
	public void setTOTALH(String tOTALH) {
		TOTALH = tOTALH;
	}
	
}
