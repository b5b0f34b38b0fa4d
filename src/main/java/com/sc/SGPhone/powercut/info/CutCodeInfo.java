package com.sc.SGPhone.powercut.info;

/**
 * Data holder for one code-list entry, made up of a deletion flag, a list name, a property type
 * and a type list. Every field is a string and can be read or written through plain accessors.
 */
public class CutCodeInfo {
	/**
	 * Stored as a string flag; no code here interprets its values.
	 */
	private String isdelete;
	private String prop_list_name;
	private String prop_type;
	private String prop_type_list;

	public String getIsdelete() {
		return isdelete;
	}

	public String getProp_list_name() {
		return prop_list_name;
	}

	public String getProp_type() {
		return prop_type;
	}

	public String getProp_type_list() {
		return prop_type_list;
	}

	public void setIsdelete(String isdelete) {
		this.isdelete = isdelete;
	}

	public void setProp_list_name(String prop_list_name) {
		this.prop_list_name = prop_list_name;
	}

	public void setProp_type(String prop_type) {
		this.prop_type = prop_type;
	}

	public void setProp_type_list(String prop_type_list) {
		this.prop_type_list = prop_type_list;
	}
}
