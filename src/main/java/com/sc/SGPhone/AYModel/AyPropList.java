/*
 * Holds one product property entry as five independent strings with plain getters and setters;
 * nothing is validated, so any field stays null until set.
 */
package com.sc.SGPhone.AYModel;

/*
 * 企业取号-产品属性列表类
 */
public class AyPropList {
	private String AY_PROP_NAME; //属性名称
	private String AY_PROP_ID; //属性标识
	private String AY_ORDER_ID; //属性顺序
	private String AY_PROP_TYPE; //属性类型
	/**
	 * This is the one field AyPropConfig lacks, and in turn this class has no version field.
	 */
	private String AY_PROP_ATTR; //属性字典
	
	public String getAY_ORDER_ID() {
		return AY_ORDER_ID;
	}
	public String getAY_PROP_ATTR() {
		return AY_PROP_ATTR;
	}
	public String getAY_PROP_ID() {
		return AY_PROP_ID;
	}
	public String getAY_PROP_NAME() {
		return AY_PROP_NAME;
	}
	public String getAY_PROP_TYPE() {
		return AY_PROP_TYPE;
	}
	public void setAY_ORDER_ID(String aY_ORDER_ID) {
		AY_ORDER_ID = aY_ORDER_ID;
	}
	public void setAY_PROP_ATTR(String aY_PROP_ATTR) {
		AY_PROP_ATTR = aY_PROP_ATTR;
	}
	public void setAY_PROP_ID(String aY_PROP_ID) {
		AY_PROP_ID = aY_PROP_ID;
	}
	public void setAY_PROP_NAME(String aY_PROP_NAME) {
		AY_PROP_NAME = aY_PROP_NAME;
	}
	public void setAY_PROP_TYPE(String aY_PROP_TYPE) {
		AY_PROP_TYPE = aY_PROP_TYPE;
	}
}
