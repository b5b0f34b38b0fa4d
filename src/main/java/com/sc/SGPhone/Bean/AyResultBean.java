/*
 * Public fields for one result record. RESULT_SUCCEED holds "succeed", the string to compare
 * result against. Every other field is a plain string left null until set.
 */
package com.sc.SGPhone.Bean;

import java.io.Serializable;

public class AyResultBean implements Serializable {
	public static final String RESULT_SUCCEED = "succeed";
	public String result;
	public String resultinfo;
	public String info;
	public String authcode;
	public String id;
	public String address;
	public String checkcode;
	public String acctid;
	public String consno;
	public String kgorgno;
	public String consname;
	public String orgno;
	public String request_status;
	public String prepaymode;
	public String parameter;
	public String state;
	public String appno;
	public String resid;
	public String faultid;

}
