/*
 * Result record whose public String fields AyEntityParser can fill from XML child elements of the
 * same names.
 */
package com.sc.SGPhone.RequestNew;

import java.io.Serializable;

public class AyResultBean implements Serializable {

	public static final String RESULT_SUCCEED = "succeed";

	public String id;
	public String parameter;
	public String resultinfo;
	public String result;
	public String consno;
	public String orgno;
	public String consname;
	public String kgorgno;
	public String address;
	public String prepaymode;
	public String request_status;
	public String info;
	public String state;
}
