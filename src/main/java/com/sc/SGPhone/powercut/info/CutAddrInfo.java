/*
 * Data holder for one district entry: its name, number, type, organisation number and
 * p_district_no. Each field starts null and is changed only through its setter, with no checks on
 * the value.
 */
package com.sc.SGPhone.powercut.info;

/**
 * All values are kept as strings, including the numbers and the type, so comparisons must use
 * equals.
 */
public class CutAddrInfo {
	private String district_name;
	private String district_no;
	private String district_type;
	private String org_no;
	private String p_district_no;

	public String getDistrict_name() {
		return district_name;
	}

	public String getDistrict_no() {
		return district_no;
	}

	public String getDistrict_type() {
		return district_type;
	}

	public String getOrg_no() {
		return org_no;
	}

	public String getP_district_no() {
		return p_district_no;
	}

	public void setDistrict_name(String district_name) {
		this.district_name = district_name;
	}

	public void setDistrict_no(String district_no) {
		this.district_no = district_no;
	}

	public void setDistrict_type(String district_type) {
		this.district_type = district_type;
	}

	public void setOrg_no(String org_no) {
		this.org_no = org_no;
	}

	public void setP_district_no(String p_district_no) {
		this.p_district_no = p_district_no;
	}
}
