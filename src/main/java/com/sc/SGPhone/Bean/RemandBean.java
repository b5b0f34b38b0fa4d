/*
 * One remand record with public fields. thedate is stored as text and parsed into a Date on
 * request.
 */
package com.sc.SGPhone.Bean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RemandBean {
	/**
	 * These status codes are static but not final, and the code compares them as strings.
	 */
	public static String STATUS_START = "01";
	public static String STATUS_SUCCESS = "02";
	public static String STATUS_FAIL = "03";
	public static String STATUS_GETING = "04";

	public float money;
	public String thedate; // yyyyMMddHHmmss
	public String consno;
	public String meterno;
	public String acct_id;
	public String status;

	public Date getThedate() {
		Date d = null;
		SimpleDateFormat spdf = new SimpleDateFormat("yyyyMMddHHmmss");

		try {
			// The pattern is "yyyyMMddHHmmss". A null or malformed thedate is caught, and the
			// method returns null.
			d = spdf.parse(thedate);
		} catch (Exception e) {

		}
		return d;
	}
}
