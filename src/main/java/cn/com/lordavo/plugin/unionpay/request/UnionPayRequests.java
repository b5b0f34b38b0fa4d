/*
 * Builds the XML messages for the plugin's server requests and for the payment result returned to
 * the merchant. Each public method pairs element names with values in the same order and passes
 * them to build. build writes the message through the inherited start, writeElement and end calls
 * with "1.0.0" and the plugin version, then returns the writer's text.
 */
package cn.com.lordavo.plugin.unionpay.request;

import cn.com.lordavo.plugin.unionpay.entity.OrderInfoEntity;
import cn.com.lordavo.plugin.unionpay.system.Configure;

import java.io.IOException;

/**
 * 插件各请求报文及返回商户的支付结果报文.
 */
public final class UnionPayRequests extends XmlBuilder {

	/**
	 * names and values are parallel arrays, and values must be at least as long as names. On an
	 * IOException the error is logged and an empty string is returned, so callers must read "" as
	 * a failed build.
	 */
	private static String build(String application, String[] names, Object[] values) {
		try {
			start(application, "1.0.0", Configure.pluginVersion);
			for (int i = 0; i < names.length; i++) {
				writeElement(names[i], values[i]);
			}
			end();
			return writer.toString();
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}

	public static String pluginInitRequest() {
		return build("ClientInit.Req",
				new String[] { "terminalNo", "pubVersion", "quanPubVersion", "payPwdPubVersion" },
				new Object[] { Configure.terminalNo, Configure.pubVersion, Configure.quanPubVersion, Configure.payPwdPubVersion });
	}

	/**
	 * The order's extra info is sent in the sign element.
	 */
	public static String checkOrderRequest(OrderInfoEntity order) {
		return build("CheckOrder.Req",
				new String[] { "terminalNo", "merchantId", "merchantOrderId", "merchantOrderTime", "sign", "subMerchantId" },
				new Object[] { Configure.terminalNo, order.getMerchantId(), order.getMerchantOrderId(), order.getMerchantOrderTime(),
						order.getExtraInfo(), order.getSubMerchantId() });
	}

	public static String queryBankRequest() {
		return build("QueryBank.Req", new String[] { "terminalNo" }, new Object[] { Configure.terminalNo });
	}

	public static String queryPayKeyRequest(String terminalNo, String cardNo, String reserved, String saveId, String merchantId,
			String merchantOrderId, String merchantOrderTime) {
		return build("QueryPayKey.Req",
				new String[] { "terminalNo", "cardNo", "saveId", "merchantId", "merchantOrderId", "merchantOrderTime" },
				new Object[] { terminalNo, cardNo, saveId, merchantId, merchantOrderId, merchantOrderTime });
	}

	/**
	 * The order's bank id is sent in the saveId element.
	 */
	public static String getMobileMacRequest(OrderInfoEntity order, String terminalNo) {
		return build("GetMobileMac.Req",
				new String[] { "terminalNo", "merchantId", "merchantOrderId", "merchantOrderTime", "merchantOrderAmt", "cardNo", "saveId", "phoneNo" },
				new Object[] { terminalNo, order.getMerchantId(), order.getMerchantOrderId(), order.getMerchantOrderTime(),
						order.getMerchantOrderAmt(), order.getCardNo(), order.getBankId(), order.getPhoneNo() });
	}

	/**
	 * The pin element takes whatever PIN the order holds at that moment. The password keyboard
	 * sets it to the cipher text, and the verification screen resets it to empty after a failure.
	 */
	public static String payRequest(OrderInfoEntity order, String reserved) {
		return build("Pay.Req",
				new String[] { "terminalNo", "merchantId", "merchantOrderId", "merchantOrderTime", "merchantOrderAmt", "cardNo",
						"cardType", "saveId", "phoneNo", "pin", "smsCode" },
				new Object[] { Configure.terminalNo, order.getMerchantId(), order.getMerchantOrderId(), order.getMerchantOrderTime(),
						order.getMerchantOrderAmt(), order.getCardNo(), order.getCardType(), order.getBankId(), order.getPhoneNo(),
						order.getPin(), order.getSmsCode() });
	}

	/**
	 * Builds a QueryOpenPayOnline.Req message from the open-order fields.
	 */
	public static String setPayPwdRequest(String terminalNo, String saveId, String merchantId, String openOrderId, String openTime,
			String cardNo) {
		return build("QueryOpenPayOnline.Req",
				new String[] { "terminalNo", "saveId", "merchantId", "openOrderId", "openTime", "cardNo" },
				new Object[] { terminalNo, saveId, merchantId, openOrderId, openTime, cardNo });
	}

	/**
	 * Builds the LanchPay.Rsp message for the merchant, which carries the order's response code
	 * and description.
	 */
	public static String lanchPayResponse(OrderInfoEntity order) {
		return build("LanchPay.Rsp",
				new String[] { "merchantId", "merchantOrderId", "merchantOrderTime", "merchantOrderAmt", "respCode", "respDesc" },
				new Object[] { order.getMerchantId(), order.getMerchantOrderId(), order.getMerchantOrderTime(), order.getMerchantOrderAmt(),
						order.getRespCode(), order.getRespDesc() });
	}
}
