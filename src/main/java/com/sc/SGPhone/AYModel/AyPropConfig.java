package com.sc.SGPhone.AYModel;

/*
 * 企业产品属性配置类
 */
public class AyPropConfig {
	/**
	 * Plain holder for one property setting. Every field is a String with no checks and reads as
	 * null until set.
	 */
	private String AY_PROP_NAME; //属性名称
	private String AY_PROP_VERSION; //属性版本
	private String AY_PROP_ID; //属性标识
	/**
	 * Held as a string, so sorting by it is textual: "10" sorts before "9".
	 */
	private String AY_ORDER_ID; //属性顺序
	private String AY_PROP_TYPE; //属性类型

	
	/**
	 * @return the aY_ORDER_ID
	 */
	public String getAY_ORDER_ID() {
		return AY_ORDER_ID;
	}
	/**
	 * @return the aY_PROP_ID
	 */
	public String getAY_PROP_ID() {
		return AY_PROP_ID;
	}
	/**
	 * @return the aY_PROP_NAME
	 */
	public String getAY_PROP_NAME() {
		return AY_PROP_NAME;
	}
	/**
	 * @return the aY_PROP_TYPE
	 */
	public String getAY_PROP_TYPE() {
		return AY_PROP_TYPE;
	}
	/**
	 * @return the aY_PROP_VERSION
	 */
	public String getAY_PROP_VERSION() {
		return AY_PROP_VERSION;
	}
	/**
	 * @param aY_ORDER_ID the aY_ORDER_ID to set
	 */
	public void setAY_ORDER_ID(String aY_ORDER_ID) {
		AY_ORDER_ID = aY_ORDER_ID;
	}
	/**
	 * @param aY_PROP_ID the aY_PROP_ID to set
	 */
	public void setAY_PROP_ID(String aY_PROP_ID) {
		AY_PROP_ID = aY_PROP_ID;
	}
	/**
	 * @param aY_PROP_NAME the aY_PROP_NAME to set
	 */
	public void setAY_PROP_NAME(String aY_PROP_NAME) {
		AY_PROP_NAME = aY_PROP_NAME;
	}
	/**
	 * @param aY_PROP_TYPE the aY_PROP_TYPE to set
	 */
	public void setAY_PROP_TYPE(String aY_PROP_TYPE) {
		AY_PROP_TYPE = aY_PROP_TYPE;
	}
	/**
	 * @param aY_PROP_VERSION the aY_PROP_VERSION to set
	 */
	public void setAY_PROP_VERSION(String aY_PROP_VERSION) {
		AY_PROP_VERSION = aY_PROP_VERSION;
	}
}
