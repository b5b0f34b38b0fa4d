/*
 * Public fields for one customer record plus one payment-mode test. The codes come from ConsBase.
 */
package com.sc.SGPhone.Bean;

import android.text.TextUtils;

import java.io.Serializable;

public class ConsBean extends ConsBase implements Serializable {

	public String consname;
	public String consno;
	public String orgno;
	public String kgorgno;
	public String accountid;
	public String address;
	public String org_name;
	public String org_area;
	public String bindingdate; // 绑定日期
	public String request_status;
	public String prepaymode;

	public boolean isLaterCons() {
		// TextUtils.equals accepts nulls, so a null prepaymode yields false. Only the exact string
		// "05" yields true.
		return TextUtils.equals(prepaymode, ConsBean.PREPAYMODE_LATER);
	}
}
