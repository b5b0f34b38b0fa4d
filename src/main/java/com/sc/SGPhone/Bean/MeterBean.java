/*
 * One meter reading row. Public float fields hold the readings and amounts, and thedate is turned
 * into a Date on request.
 */
package com.sc.SGPhone.Bean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MeterBean {
	public String thedate;
	public float total;
	public float price_read1;
	public float price_read2;
	public float price_read3;
	public float noladder_totalmoney;
	public float read1;
	public float read2;
	public float read3;
	public float read4;
	public float money_read1;
	public float money_read2;
	public float money_read3;
	public float read_ladder1;
	public float read_ladder2;
	public float moneyladder1;
	public float moneyladder2;

	public Date getTheDate() {
		Date d = null;

		SimpleDateFormat spdf = new SimpleDateFormat("yyyyMMdd");
		// A 6-character thedate is treated as a month ("yyyyMM"), which parses to day 1 of that
		// month. Any other length uses "yyyyMMdd".
		if (thedate != null && thedate.length() == 6)
			spdf = new SimpleDateFormat("yyyyMM");

		try {
			// A null thedate, or text that fits neither pattern, is caught here, and the method
			// returns null.
			d = spdf.parse(thedate);
		} catch (Exception e) {

		}
		return d;
	}
}
