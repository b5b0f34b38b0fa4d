/*
 * Applicant details that ConsApplyRequest.startGetConsApplyInfo parses into by field name. The
 * getters pick single parts out of the comma-separated certinfo and structaddrcode strings by
 * position.
 */
package com.sc.SGPhone.RequestNew;

import java.io.Serializable;

/**
 * JavaBean
 */
public class ConsApplyBean implements Serializable {

	/**
	 * cons_no:申请缴费接口查询条件 contact_name:联系人姓名 tel:联系电话
	 * detailaddr:详细地址（省市区县乡镇街道村址门牌号） structaddrcode:四级结构行政区域的编码，
	 * 以逗号分隔，按顺序使用：省,市,区县,乡镇(街道)
	 * certinfo:证件信息。由证件类别表中的证件编号和证件号码通过逗号分隔组成。
	 * cert_type_code:证件类型编码
	 * cons_name:客户名称
	 */

	public String cons_no;
	public String contact_name;
	public String tel;
	public String detailaddr;
	public String structaddrcode;
	public String certinfo;
	public String cert_type_code;
	public String cons_name;
	public String structaddr;

	/**
	 * 获取证件号码
	 */
	public String getCert_No() {

		String rv = "";
		try {

			// With certinfo "A,B" this returns "B". A null certinfo, or one without a comma,
			// throws inside the try, and "" is returned instead.
			String[] array = certinfo.split(",");
			rv = array[1];
		} catch (Exception e) {
		}

		return rv;
	}

	/**
	 * 获取 城市代码
	 */
	public String getCityCode() {

		String rv = "";
		try {

			String[] array = structaddrcode.split(",");

			rv = array[1];
		} catch (Exception e) {
		}

		return rv;
	}

	/**
	 * 获取 区县代码
	 */
	public String getCountyCode() {

		String rv = "";
		try {

			// split drops trailing empty parts, so "A,B,," has only two parts; the index fails and
			// "" is returned.
			String[] array = structaddrcode.split(",");

			rv = array[2];
		} catch (Exception e) {
		}

		return rv;
	}

	/**
	 * 获取 省份代码
	 */
	public String getProvinceCode() {

		String rv = "";
		try {

			String[] array = structaddrcode.split(",");

			rv = array[0];
		} catch (Exception e) {
		}

		return rv;
	}

	/**
	 * 获取 街道代码
	 */
	public String getStreetCode() {

		String rv = "";
		try {

			String[] array = structaddrcode.split(",");

			rv = array[3];
		} catch (Exception e) {
		}

		return rv;
	}
}
