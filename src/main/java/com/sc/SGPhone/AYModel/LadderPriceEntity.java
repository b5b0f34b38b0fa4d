/*
 * Holds one ladder-price tier as strings (tier number, level and added price) with plain
 * accessors. Callers must parse the values before doing any arithmetic.
 */
package com.sc.SGPhone.AYModel;

public class LadderPriceEntity {
	private String ADDPRICE;
	private String LADDERNO;
	private String LEVEL;
	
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
	
	
}
