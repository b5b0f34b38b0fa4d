/*
 * Carries one set of meter readings, money amounts and prices as text. It can be filled field by
 * field through setters, or built in one step from a MeterBean, whose numbers it turns into
 * unsigned strings. The class is Serializable with a fixed serialVersionUID, so stored or sent
 * instances stay readable while the field layout stays compatible. A second block of fields,
 * holding sub-readings, three voltages, ELE_ values and METER_SN, is never filled by the MeterBean
 * constructor.
 */
package com.sc.SGPhone.Old.Bean;

import com.sc.SGPhone.Bean.MeterBean;

import java.io.Serializable;

/**
 * 缴费的bean
 *
 */
public class CONS_METER_DATA_info implements Serializable{
	/**
	 * Fixed explicitly so that adding or changing methods does not change the serialized identity;
	 * change it only when old serialized data should be rejected.
	 */
	private static final long serialVersionUID = -840721127241402918L;
	
	
	private String CONS_NO;
	private String MONEYLADDER1;
	private String MONEYLADDER2;
	private String MONEY_READ1;
	private String MONEY_READ2;
	private String MONEY_READ3;
	private String NOLADDER_TOTALMONEY;
	private String PRICE_LADDER1;
	private String PRICE_LADDER2;
	private String PRICE_READ1;
	private String PRICE_READ2;
	private String PRICE_READ3;
	private String READ1;
	private String READ2;
	private String READ3;
	private String READ4;
	private String READ_LADDER1;
	private String READ_LADDER2;
	private String THEDATE;
	private String THEDATE_H;
	private String TOTAL;
	private String TOTALH;
	
	/**
	 * Leaves every field null, so the object can be filled through setters alone.
	 */
	public CONS_METER_DATA_info() {}
	/**
	 * Builds from a MeterBean. thedate is copied as is, while each number passes through Math.abs
	 * and then String.valueOf, so a reading of -5 is stored as the text of 5 and its sign is lost.
	 * CONS_NO, THEDATE_H, TOTALH, PRICE_LADDER2 and every field of the second block stay null. mb
	 * must not be null, because its fields are read at once.
	 */
	public CONS_METER_DATA_info(MeterBean mb) {
		// Shares the same String reference; no absolute value or formatting is applied to the
		// date.
		THEDATE=mb.thedate;
		TOTAL=String.valueOf(Math.abs(mb.total));
		READ1=String.valueOf(Math.abs(mb.read1));
		READ2=String.valueOf(Math.abs(mb.read2));
		READ3=String.valueOf(Math.abs(mb.read3));
		READ4=String.valueOf(Math.abs(mb.read4));
		MONEY_READ1=String.valueOf(Math.abs(mb.money_read1));
		MONEY_READ2=String.valueOf(Math.abs(mb.money_read2));
		MONEY_READ3=String.valueOf(Math.abs(mb.money_read3));
		PRICE_READ1=String.valueOf(Math.abs(mb.price_read1));
		PRICE_READ2=String.valueOf(Math.abs(mb.price_read2));
		PRICE_READ3=String.valueOf(Math.abs(mb.price_read3));
		MONEYLADDER1=String.valueOf(Math.abs(mb.moneyladder1));
		MONEYLADDER2=String.valueOf(Math.abs(mb.moneyladder2));
		READ_LADDER1=String.valueOf(Math.abs(mb.read_ladder1));
		READ_LADDER2=String.valueOf(Math.abs(mb.read_ladder2));
		PRICE_LADDER1=String.valueOf(Math.abs(mb.price_read1));
		NOLADDER_TOTALMONEY=String.valueOf(Math.abs(mb.noladder_totalmoney));
	}
	/**
	 * Getters hand back the stored text unchanged. Values built by the MeterBean constructor never
	 * carry a minus sign, but values stored through setters may.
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
	 * Setters store the given text with no Math.abs and no parsing, so they can hold signs or
	 * non-numeric text that the constructor would never produce.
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
	
	
	
	

	// 旧数据层用到的分项与采集字段
	private String SUB_READ1;
	private String SUB_READ2;
	private String SUB_READ3;
	private String SUB_READ4;
	private String VOLTA;
	private String VOLTB;
	private String VOLTC;
	private String ELE_VALUE;
	private String ELE_MAIN_VALUE;
	private String METER_SN;
	/**
	 * One-line accessors with no conversion. No code in this class derives these values from any
	 * other field, so each must be set on its own and reads back null until it is.
	 */
	public String getSUB_READ1() { return SUB_READ1; }
	public void setSUB_READ1(String v) { SUB_READ1 = v; }
	public String getSUB_READ2() { return SUB_READ2; }
	public void setSUB_READ2(String v) { SUB_READ2 = v; }
	public String getSUB_READ3() { return SUB_READ3; }
	public void setSUB_READ3(String v) { SUB_READ3 = v; }
	public String getSUB_READ4() { return SUB_READ4; }
	public void setSUB_READ4(String v) { SUB_READ4 = v; }
	public String getVOLTA() { return VOLTA; }
	public void setVOLTA(String v) { VOLTA = v; }
	public String getVOLTB() { return VOLTB; }
	public void setVOLTB(String v) { VOLTB = v; }
	public String getVOLTC() { return VOLTC; }
	public void setVOLTC(String v) { VOLTC = v; }
	public String getELE_VALUE() { return ELE_VALUE; }
	public void setELE_VALUE(String v) { ELE_VALUE = v; }
	public String getELE_MAIN_VALUE() { return ELE_MAIN_VALUE; }
	public void setELE_MAIN_VALUE(String v) { ELE_MAIN_VALUE = v; }
	public String getMETER_SN() { return METER_SN; }
	public void setMETER_SN(String v) { METER_SN = v; }
}
