package com.sc.SGPhone.AYModel;

/**
 * Calculation holder. All fields start at 0 and are package-private, so code in the same package
 * can set them without the setters.
 */
public class ConCalculationEntity {
	
	/**
	 * Values are float, good to about 7 significant digits: 123456.78f is stored as 123456.78125,
	 * so round before showing money.
	 */
	float yearKW = 0;		//  年计电量
	float yearCost = 0;		//  年计电费
	float monthKW = 0;		//  月计电量
	float monthCost = 0;		//  月计电费
	float dayKW = 0;		//  日计电量
	float dayCost = 0;		//  日计电费
	/**
	 * Counts such as refrigerators and lamps are kept as float too, so whole numbers also go
	 * through float.
	 */
	float refrigerator = 0;	//  冰箱(个)
	float lightNum = 0;		//  亮灯(盏)
	float tvCost = 0;		//  电视电量(KW)
	float tvHours = 0;		//  电视量(小时)
	float airconCost = 0;	//  空调电量(KW)
	float airconHours = 0;	//  空调电量(小时)
	float otherCost = 0;	//  其他电量(KW)
	float otherHours = 0;	//  其他量(小时)
	
	/**
	 * @return the airconCost
	 */
	public float getAirconCost() {
		return airconCost;
	}
	/**
	 * @return the airconHours
	 */
	public float getAirconHours() {
		return airconHours;
	}
	/**
	 * @return the dayCost
	 */
	public float getDayCost() {
		return dayCost;
	}
	/**
	 * @return the dayKW
	 */
	public float getDayKW() {
		return dayKW;
	}
	/**
	 * @return the lightNum
	 */
	public float getLightNum() {
		return lightNum;
	}
	/**
	 * @return the monthCost
	 */
	public float getMonthCost() {
		return monthCost;
	}
	/**
	 * @return the monthKW
	 */
	public float getMonthKW() {
		return monthKW;
	}
	/**
	 * @return the otherCost
	 */
	public float getOtherCost() {
		return otherCost;
	}
	/**
	 * @return the otherHours
	 */
	public float getOtherHours() {
		return otherHours;
	}
	/**
	 * @return the refrigerator
	 */
	public float getRefrigerator() {
		return refrigerator;
	}
	/**
	 * @return the tvCost
	 */
	public float getTvCost() {
		return tvCost;
	}
	/**
	 * @return the tvHours
	 */
	public float getTvHours() {
		return tvHours;
	}
	/**
	 * @return the yearCost
	 */
	public float getYearCost() {
		return yearCost;
	}
	/**
	 * @return the yearKW
	 */
	public float getYearKW() {
		return yearKW;
	}
	/**
	 * @param airconCost the airconCost to set
	 */
	public void setAirconCost(float airconCost) {
		this.airconCost = airconCost;
	}
	/**
	 * @param airconHours the airconHours to set
	 */
	public void setAirconHours(float airconHours) {
		this.airconHours = airconHours;
	}
	/**
	 * @param dayCost the dayCost to set
	 */
	public void setDayCost(float dayCost) {
		this.dayCost = dayCost;
	}
	/**
	 * @param dayKW the dayKW to set
	 */
	public void setDayKW(float dayKW) {
		this.dayKW = dayKW;
	}
	/**
	 * @param lightNum the lightNum to set
	 */
	public void setLightNum(float lightNum) {
		this.lightNum = lightNum;
	}
	/**
	 * @param monthCost the monthCost to set
	 */
	public void setMonthCost(float monthCost) {
		this.monthCost = monthCost;
	}
	/**
	 * @param monthKW the monthKW to set
	 */
	public void setMonthKW(float monthKW) {
		this.monthKW = monthKW;
	}
	/**
	 * @param otherCost the otherCost to set
	 */
	public void setOtherCost(float otherCost) {
		this.otherCost = otherCost;
	}
	/**
	 * @param otherHours the otherHours to set
	 */
	public void setOtherHours(float otherHours) {
		this.otherHours = otherHours;
	}
	/**
	 * @param refrigerator the refrigerator to set
	 */
	public void setRefrigerator(float refrigerator) {
		this.refrigerator = refrigerator;
	}
	/**
	 * @param tvCost the tvCost to set
	 */
	public void setTvCost(float tvCost) {
		this.tvCost = tvCost;
	}
	/**
	 * @param tvHours the tvHours to set
	 */
	public void setTvHours(float tvHours) {
		this.tvHours = tvHours;
	}
	/**
	 * @param yearCost the yearCost to set
	 */
	public void setYearCost(float yearCost) {
		this.yearCost = yearCost;
	}
	/**
	 * @param yearKW the yearKW to set
	 */
	public void setYearKW(float yearKW) {
		this.yearKW = yearKW;
	}
}
