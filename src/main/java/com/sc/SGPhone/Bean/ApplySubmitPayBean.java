package com.sc.SGPhone.Bean;

import java.io.Serializable;

/**
 * 缴费账号申请业务提交创建营销单的辅助Bean
 */
public class ApplySubmitPayBean implements Serializable {

	// 默认省的代码
	public static final String PROVINCE_DEFAULT = "510000";

	/**
	 * The region fields hold codes, not names. PROVINCE_DEFAULT has the same value as in AddrBean.
	 */
	public String cons_name; // 用户名
	public String cert_type_code; // 证件类型
	public String cert_no; // 证件号码
	public String contact_name; // 联系人
	public String mobile; // 移动电话
	public String addr; // 详细地址
	public String township; // 乡镇
	public String province; // 省级代码
	public String county; // 县级代码
	public String city; // 市级代码

}
