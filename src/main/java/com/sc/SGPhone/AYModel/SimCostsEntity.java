/*
 * Carries one month's simulated cost figures: an amount kept as text, then three tiers that each
 * have an amount, a price and a cost, plus a main cost. It only stores values and computes none of
 * them from the others. Whoever fills it must keep the cost fields consistent with the amounts and
 * prices.
 */
package com.sc.SGPhone.AYModel;

public class SimCostsEntity {
	String month = null;
	
	/**
	 * The only amount stored as a String; the per-tier amounts are floats.
	 */
	String amountEle = null;
	/**
	 * Numeric fields start at 0, so an unset tier reads as zero rather than as missing.
	 */
	float amountLV1 = 0;
	float amountLV2 = 0;
	float amountLV3 = 0;
	
	float priceLV1 = 0;
	float priceLV2 = 0;
	float priceLV3 = 0;
	
	float costsLV1 = 0;
	float costsLV2 = 0;
	float costsLV3 = 0;
	
	float mainCosts = 0;

	
	public String getAmountEle() {
		return amountEle;
	}
	public float getAmountLV1() {
		return amountLV1;
	}
	public float getAmountLV2() {
		return amountLV2;
	}
	public float getAmountLV3() {
		return amountLV3;
	}
	public float getCostsLV1() {
		return costsLV1;
	}
	public float getCostsLV2() {
		return costsLV2;
	}
	public float getCostsLV3() {
		return costsLV3;
	}
	public float getMainCosts() {
		return mainCosts;
	}
	public String getMonth() {
		return month;
	}
	public float getPriceLV1() {
		return priceLV1;
	}
	public float getPriceLV2() {
		return priceLV2;
	}
	public float getPriceLV3() {
		return priceLV3;
	}
	public void setAmountEle(String amountEle) {
		this.amountEle = amountEle;
	}
	public void setAmountLV1(float amountLV1) {
		this.amountLV1 = amountLV1;
	}
	public void setAmountLV2(float amountLV2) {
		this.amountLV2 = amountLV2;
	}
	public void setAmountLV3(float amountLV3) {
		this.amountLV3 = amountLV3;
	}
	public void setCostsLV1(float costsLV1) {
		this.costsLV1 = costsLV1;
	}
	public void setCostsLV2(float costsLV2) {
		this.costsLV2 = costsLV2;
	}
	public void setCostsLV3(float costsLV3) {
		this.costsLV3 = costsLV3;
	}
	public void setMainCosts(float mainCosts) {
		this.mainCosts = mainCosts;
	}
	public void setMonth(String month) {
		this.month = month;
	}
	public void setPriceLV1(float priceLV1) {
		this.priceLV1 = priceLV1;
	}
	public void setPriceLV2(float priceLV2) {
		this.priceLV2 = priceLV2;
	}
	public void setPriceLV3(float priceLV3) {
		this.priceLV3 = priceLV3;
	}
	
	
}
