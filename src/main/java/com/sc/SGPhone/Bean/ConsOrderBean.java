/*
 * One bill record. The month and charge strings are parsed into Date on request, and isOwe decides
 * whether the bill is still unpaid.
 */
package com.sc.SGPhone.Bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ConsOrderBean implements Serializable {
	public float rcv_amt; // 用户电费
	public String org_no;
	public String cons_no; // 用户号
	public String rcvbl_ym;
	public float owe_amt;
	public String charge_ym; // 电费收费年度月
	public String charge_date; // 电费收费时间

	public Date getOweMonth() {
		Date d = null;
		SimpleDateFormat spdf = new SimpleDateFormat("yyyyMM");

		try {
			// The pattern is "yyyyMM", giving the first day of that month. A null or unparseable
			// rcvbl_ym is caught, and the method returns null.
			d = spdf.parse(rcvbl_ym);
		} catch (Exception e) {

		}
		return d;
	}

	public Date getCharge_date() {
		Date d = null;
		SimpleDateFormat spdf = new SimpleDateFormat("yyyyMMddHHmmsss");
		try {
			d = spdf.parse(charge_date);
		} catch (Exception e) {

		}
		return d;
	}

	public boolean isOwe() {
		// Owed means a billing month is present but no charge date was recorded. Empty and null
		// count alike.
		return (TextUtils.isEmpty(charge_date) && !TextUtils.isEmpty(rcvbl_ym));
	}

}
