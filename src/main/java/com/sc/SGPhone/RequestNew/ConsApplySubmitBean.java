package com.sc.SGPhone.RequestNew;

import java.io.Serializable;

/**
 * 提交报装申请表-JavaBean
 */
public class ConsApplySubmitBean implements Serializable {

	/*
	 * cons_name 客户名称, province 省份, city 市, county 县/区, township 镇,
	 * addr 详细地址, contact_name 联系人, mobile 联系电话, cert_no 证件编号,
	 * cert_type_code 证件类别
	 */
	
	public String cons_name;
	/**
	 * startSubmitApplyInfo overwrites province with the default. buildXml writes each field as one
	 * XML element.
	 */
	public String province;
	public String city;
	public String county;
	public String township;
	public String addr;
	public String contact_name;
	public String mobile;
	public String cert_no;
	public String cert_type_code;
}
