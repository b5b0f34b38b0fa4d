/*
 * Payment click that behaves exactly like QueryClickListener.
 */
package unnamed;

import com.sc.SGPhone.Old.ZFSelectTypeMainActivity;

// 手机支付：同样先查询金额并输入购电金额，再通过银联插件支付
public class PayClickListener extends QueryClickListener {

	public PayClickListener(ZFSelectTypeMainActivity activity) {
		super(activity);
	}
}
