/*
 * Holds a payment-account application as public fields. Its getters pull single items out of two
 * packed strings, certinfo and structaddrcode, and return "" rather than throwing when a value is
 * missing.
 */
package com.sc.SGPhone.Bean;

import java.io.Serializable;

public class ApplyPayBean implements Serializable {
	public String cons_no;
	public String cons_name;
	public String cert_type_code;
	public String certinfo; // 0,证件号码|1,......
	public String detailaddr; // 详细地址
	public String structaddr; // 省，市，县，街道字符串，逗号分隔的
	public String structaddrcode; // 省，市，县，街道code字符串，逗号分隔的
	public String tel;
	public String contact_name;

	public String getCert_No() {
		try {
			// Takes the first "|"-separated entry, then its second comma part. For example,
			// "0,123|1,456" yields "123". A null certinfo or an entry without a comma ends in the
			// catch.
			String[] _certInfos = certinfo.split("\\|")[0].split(",");
			return _certInfos[1];
		} catch (Exception e) {
			return "";
		}
	}

	public String getProvinceCode() {
		try {
			// Index 0 of the comma list. For example, "a,b,c,d" gives "a", then "b", "c" and "d"
			// in the next three getters.
			String[] codes = structaddrcode.split(",");
			return codes[0];
		} catch (Exception e) {
			return "";
		}
	}

	public String getCityCode() {
		try {
			String[] codes = structaddrcode.split(",");
			return codes[1];
		} catch (Exception e) {
			return "";
		}
	}

	public String getCountyCode() {
		try {
			// split drops trailing empty strings, so "a,b,," has only two parts and this getter
			// returns "".
			String[] codes = structaddrcode.split(",");
			return codes[2];
		} catch (Exception e) {
			return "";
		}
	}

	public String getStreetCode() {
		try {
			String[] codes = structaddrcode.split(",");
			return codes[3];
		} catch (Exception e) {
			return "";
		}
	}
}
