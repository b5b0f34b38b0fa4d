/*
 * Stores a level, a ladder number and an added price as unparsed strings with plain accessors, so
 * any numeric comparison of LEVEL must parse it first.
 */
package com.sc.SGPhone.Old.Bean;

public class LadderPriceEntity {
	private String LEVEL;
	private String LADDERNO;
	private String ADDPRICE;
	public String getADDPRICE() {
		return ADDPRICE;
	}
	public String getLADDERNO() {
		return LADDERNO;
	}
	public String getLEVEL() {
		return LEVEL;
	}
	public void setADDPRICE(String aDDPRICE) {
		ADDPRICE = aDDPRICE;
	}
	public void setLADDERNO(String lADDERNO) {
		LADDERNO = lADDERNO;
	}
	public void setLEVEL(String lEVEL) {
		LEVEL = lEVEL;
	}
	
//	LEVEL	INT	N	级别
//	LADDERNO	VARCHAR(6)	N	阶梯号
}
