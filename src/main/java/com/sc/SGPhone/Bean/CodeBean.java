package com.sc.SGPhone.Bean;

public class CodeBean {

	/**
	 * TYPE_* values name a code category, and CODE_* values are codes within one category.
	 * CODE_BUSI_NEWMETER and CODE_CERT_IDENTITY are both "01" and differ only by category.
	 */
	public static final String TYPE_ALL = "all";
	
	public static final String TYPE_BUSI = "request_busi_code";
	/**
	 * This equals the name of the cert_type_code fields in the apply beans, where "01" is the
	 * identity card.
	 */
	public static final String TYPE_CERT = "cert_type_code";

	public static final String TYPE_CUST = "cust_type_code";
	
// ----------------------------------------业务
	public static final String CODE_BUSI_NEWMETER = "01"; // 报装

// ---------------------------------------证件
	public static final String CODE_CERT_IDENTITY = "01"; // 身份证

// ---------------------------------------用户
	public static final String CODE_CUST_RESIDENT = "03";
	private String prop_type;
	private String prop_type_list;
	private String prop_list_name;
	private String isdelete;

	/**
	 * @return the isdelete
	 */
	public String getIsdelete() {
		return isdelete;
	}

	/**
	 * @return the prop_list_name
	 */
	public String getProp_list_name() {
		return prop_list_name;
	}

	/**
	 * @return the prop_type
	 */
	public String getProp_type() {
		return prop_type;
	}

	/**
	 * @return the prop_type_list
	 */
	public String getProp_type_list() {
		return prop_type_list;
	}

	/**
	 * @param isdelete
	 *            the isdelete to set
	 */
	public void setIsdelete(String isdelete) {
		this.isdelete = isdelete;
	}

	/**
	 * @param prop_list_name
	 *            the prop_list_name to set
	 */
	public void setProp_list_name(String prop_list_name) {
		this.prop_list_name = prop_list_name;
	}

	/**
	 * @param prop_type
	 *            the prop_type to set
	 */
	public void setProp_type(String prop_type) {
		this.prop_type = prop_type;
	}

	/**
	 * @param prop_type_list
	 *            the prop_type_list to set
	 */
	public void setProp_type_list(String prop_type_list) {
		this.prop_type_list = prop_type_list;
	}

}
