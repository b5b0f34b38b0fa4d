/*
 * Data holder for one street code entry, holding its id, code type, county code, a display name
 * and a value, all as strings. It has no logic beyond plain getters and setters.
 */
package com.sc.SGPhone.powercut.info;

public class CutStreetInfo {
	private String code_id;
	private String code_type;
	private String county_code;
	/**
	 * Name and value are kept separately, so a list can show one and send the other.
	 */
	private String name;
	private String value;

	public String getCode_id() {
		return code_id;
	}

	public String getCode_type() {
		return code_type;
	}

	public String getCounty_code() {
		return county_code;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public void setCode_id(String code_id) {
		this.code_id = code_id;
	}

	public void setCode_type(String code_type) {
		this.code_type = code_type;
	}

	public void setCounty_code(String county_code) {
		this.county_code = county_code;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
