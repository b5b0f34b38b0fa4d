/*
 * Serializable holder for one network record, each field behind a plain getter and setter: id,
 * name, type, phone, address, area, times, delete flag, image, organisation, GPS text and a JULI
 * value.
 */
package com.sc.SGPhone.Old.Bean;

import java.io.Serializable;

public class SaleNetWork implements Serializable {
	private String NETWORK_ID;
	private String NETWORK_NAME;
	private String NETWORK_TYPE;
	private String NETWORK_PHONE;
	private String NETWORK_ADDR;
	private String NETWORK_AREA;
	
	/**
	 * Start, end and NETWORK_TIME are three unrelated strings here, and no code derives
	 * NETWORK_TIME from the other two or checks their order.
	 */
	private String NETWORK_START_TIME;
	private String NETWORK_END_TIME;
	private String NETWORK_TIME;
	private String NETWORK_ISDELETE;
	/**
	 * Typed as Object so any value can be stored, but Java serialization of the record throws
	 * NotSerializableException if the object held here is not itself Serializable.
	 */
	private Object NETWORK_IMAGE;
	private String NETWORK_ORG;
	/**
	 * NETWORK_GPS and the separate NETWORK_GPS_LAT and NETWORK_GPS_LON fields are set
	 * independently, and nothing splits the combined string or keeps the three in agreement.
	 */
	private String NETWORK_GPS;
	private String NETWORK_JULI;

	public String getNETWORK_ADDR() {
		return NETWORK_ADDR;
	}
	public String getNETWORK_PHONE() {
		return NETWORK_PHONE;
	}
	public String getNETWORK_TYPE() {
		return NETWORK_TYPE;
	}
	public String getNETWORK_ID() {
		return NETWORK_ID;
	}
	public Object getNETWORK_IMAGE() {
		return NETWORK_IMAGE;
	}
	public String getNETWORK_NAME() {
		return NETWORK_NAME;
	}
	public String getNETWORK_START_TIME() {
		return NETWORK_START_TIME;
	}
	public String getNETWORK_END_TIME() {
		return NETWORK_END_TIME;
	}
	public String getNETWORK_TIME() {
		return NETWORK_TIME;
	}
	public String getNETWORK_ISDELETE() {
		return NETWORK_ISDELETE;
	}
	public String getNETWORK_ORG() {
		return NETWORK_ORG;
	}
	public String getNETWORK_GPS() {
		return NETWORK_GPS;
	}
	public String getNETWORK_AREA() {
		return NETWORK_AREA;
	}
	public String getNETWORK_JULI() {
		return NETWORK_JULI;
	}
	public void setNETWORK_ADDR(String nETWORK_ADDR) {
		NETWORK_ADDR = nETWORK_ADDR;
	}
	public void setNETWORK_PHONE(String nETWORK_PHONE) {
		NETWORK_PHONE = nETWORK_PHONE;
	}
	public void setNETWORK_TYPE(String nETWORK_TYPE) {
		NETWORK_TYPE = nETWORK_TYPE;
	}
	
	public void setNETWORK_ID(String nETWORK_ID) {
		NETWORK_ID = nETWORK_ID;
	}
	/**
	 * Accepts null or an object of any type without checking.
	 */
	public void setNETWORK_IMAGE(Object object) {
		NETWORK_IMAGE = object;
	}
	public void setNETWORK_NAME(String nETWORK_NAME) {
		NETWORK_NAME = nETWORK_NAME;
	}
	public void setNETWORK_START_TIME(String nETWORK_START_TIME) {
		NETWORK_START_TIME = nETWORK_START_TIME;
	}
	public void setNETWORK_END_TIME(String nETWORK_END_TIME) {
		NETWORK_END_TIME = nETWORK_END_TIME;
	}
	public void setNETWORK_TIME(String nETWORK_TIME) {
		NETWORK_TIME = nETWORK_TIME;
	}
	public void setNETWORK_ISDELETE(String nETWORK_ISDELETE) {
		NETWORK_ISDELETE = nETWORK_ISDELETE;
	}
	
	public void setNETWORK_ORG(String nETWORK_ORG) {
		NETWORK_ORG = nETWORK_ORG;
	}
	public void setNETWORK_GPS(String nETWORK_GPS) {
		NETWORK_GPS = nETWORK_GPS;
	}
	
	public void setNETWORK_AREA(String nETWORK_AREA) {
		NETWORK_AREA = nETWORK_AREA;
	}
	public void setNETWORK_JULI(String nETWORK_JULI) {
		NETWORK_JULI = nETWORK_JULI;
	}
	/**
	 * Declared after the accessors but ordinary instance fields like the rest, so they start null
	 * and are serialized with the record.
	 */
	private String NETWORK_GPS_LAT;
	private String NETWORK_GPS_LON;
	public String getNETWORK_GPS_LAT() {
		return NETWORK_GPS_LAT;
	}
	public String getNETWORK_GPS_LON() {
		return NETWORK_GPS_LON;
	}
	public void setNETWORK_GPS_LAT(String nETWORK_GPS_LAT) {
		NETWORK_GPS_LAT = nETWORK_GPS_LAT;
	}
	public void setNETWORK_GPS_LON(String nETWORK_GPS_LON) {
		NETWORK_GPS_LON = nETWORK_GPS_LON;
	}
	
	
}
