/*
 * Holds one configuration record as five text properties: an order id, a property id, a name, a
 * type and a version. Each getter returns exactly what its setter last stored, or null before any
 * set. Nothing is validated, trimmed or converted.
 */
package com.sc.SGPhone.Old.Bean;

public class AyPropConfig {

	private String AY_ORDER_ID;
	private String AY_PROP_ID;
	private String AY_PROP_NAME;
	private String AY_PROP_TYPE;
	private String AY_PROP_VERSION;

	public String getAY_ORDER_ID() {
		return AY_ORDER_ID;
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

	public String getAY_PROP_VERSION() {
		return AY_PROP_VERSION;
	}

	public void setAY_ORDER_ID(String aY_ORDER_ID) {
		AY_ORDER_ID = aY_ORDER_ID;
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

	public void setAY_PROP_VERSION(String aY_PROP_VERSION) {
		AY_PROP_VERSION = aY_PROP_VERSION;
	}

}
