/*
 * Carries an order in both directions. GetXml builds a request under a sec root from the account,
 * amount, contact and payment-channel fields. GetParserXml reads the reply's merchant order
 * fields, respCode and respDesc into a new bean. The two methods touch disjoint sets of fields, so
 * a bean meant only for GetXml needs none of the merchant fields set. ReaderXml gives null on any
 * parse failure, and a missing child reads as an empty string.
 */
package com.sc.SGPhone.AYElec.bean;

import java.io.StringReader;
import java.io.StringWriter;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class SaveElectricOrderBean extends CommonBean {

	/**
	 * 生成电订单号
	 */

	private String merchantId;
	/**
	 * These fields, together with merchantId above and down to merchantSign, are read from the
	 * reply by GetParserXml and never written by GetXml.
	 */
	private String merchantOrderId;
	private String merchantOrderTime;
	private String checkOrderUrl;
	private String subMerchantId;
	private String merchantSign;

	/**
	 * The fields from here through pageEndUrl are the request content, and GetXml writes each of
	 * them as a child element in its own order.
	 */
	private String electricCode;
	private String userNumber;
	private String userName;
	private String hasCardReader;
	private String transType;
	private String amount;
	private String sign;
	private String orderSources;
	private String mobile;

	private String payChannel;
	private String pageEndUrl;

	public static SaveElectricOrderBean GetParserXml(String parm) {
		SaveElectricOrderBean share_bean = new SaveElectricOrderBean();
		Document doc = ReaderXml(parm);
		// Returns null only when the reply cannot be parsed. Any element absent from a parsed
		// reply is stored as an empty string, so every field set here is non-null.
		if (doc == null) {
			return null;
		}
		Element root_elm = doc.getRootElement();
		share_bean.setRespCode(getRootElementString(root_elm, "respCode"));
		share_bean.setRespDesc(getRootElementString(root_elm, "respDesc"));
		share_bean.setMerchantId(getRootElementString(root_elm, "merchantId"));
		share_bean.setMerchantOrderId(getRootElementString(root_elm,
				"merchantOrderId"));
		share_bean.setMerchantOrderTime(getRootElementString(root_elm,
				"merchantOrderTime"));
		share_bean.setMerchantSign(getRootElementString(root_elm, "merchantSign"));
		share_bean.setCheckOrderUrl(getRootElementString(root_elm, "checkOrderUrl"));

		share_bean.setSubMerchantId(getRootElementString(root_elm, "subMerchantId"));
		return share_bean;
	}


	public static String GetXml(SaveElectricOrderBean parm) {
		if (parm == null)
			return "";
		StringWriter writer = new StringWriter();
		try {
			Document document = DocumentHelper.createDocument();
			document.setXMLEncoding("utf-8");
			Element element_root = document.addElement("sec");
			element_root.addAttribute("application", parm.getApplication());
			element_root.addAttribute("version", parm.getVersion());
			element_root.addElement("electricCode").addText(
					parm.getElectricCode());
			element_root.addElement("userNumber").addText(
					parm.getUserNumber());
			// getUserName trims the stored name, so the request carries it without surrounding
			// whitespace.
			element_root.addElement("userName").addText(parm.getUserName());
			element_root.addElement("hasCardReader").addText(
					parm.getHasCardReader());
			element_root.addElement("transType").addText(parm.getTransType());
			element_root.addElement("amount").addText(parm.getAmount());
			element_root.addElement("mobile").addText(parm.getMobile());
			// sign is written as given, and nothing here computes it from the other fields.
			element_root.addElement("sign").addText(parm.getSign());

			element_root.addElement("orderSources").addText(parm.getOrderSources());
			element_root.addElement("payChannel").addText(parm.getPayChannel());
			element_root.addElement("pageEndUrl").addText(parm.getPageEndUrl());

			OutputFormat format = new OutputFormat();
			format.setEncoding("utf-8");
			format.setIndent(false);
			format.setNewlines(true);// 是否在新行前换行
			format.setTrimText(true);// 是否去掉原本的空格
			XMLWriter xwriter = new XMLWriter(writer, format);
			xwriter.write(document);
			xwriter.close();
		} catch (Exception ex) {
			return "";
		}
		String str = writer.toString();
		// Newlines are stripped so the document fits on one line. Each pair of spaces inside a
		// text value, such as pageEndUrl or userName, is removed too.
		if (str != null) {
			str = str.replace("\n", "");
			str = str.replace("  ", "");
		}
		return str;
	}

	private static Document ReaderXml(String parm) {
		Document doc = null;
		try {
			StringReader reader = new StringReader(parm);
			InputSource source = new InputSource(reader);
			SAXReader saxReader = new SAXReader();
			// never load external entities referenced by the response
			saxReader.setEntityResolver(new EntityResolver() {
				@Override
				public InputSource resolveEntity(String publicId, String systemId) {
					// An empty source makes each external entity expand to nothing rather than
					// aborting the parse.
					return new InputSource(new StringReader(""));
				}
			});
			doc = saxReader.read(source);
		} catch (Exception ex) {
			doc = null;
		}
		return doc;
	}

	private static String getRootElementString(Element root_elm, String name) {
		String str = "";
		if (root_elm == null) {
			return str;
		}
		// Only the first direct child with this name is read, and its text comes back untrimmed.
		Element child_elm = root_elm.element(name);
		if (child_elm == null) {
			return str;
		}
		str = child_elm.getText();
		return str;
	}

	public String getAmount() {
		return amount;
	}

	public String getCheckOrderUrl() {
		return checkOrderUrl;
	}

	public String getElectricCode() {
		return electricCode;
	}

	public String getHasCardReader() {
		return hasCardReader;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public String getMerchantOrderId() {
		return merchantOrderId;
	}

	public String getMerchantOrderTime() {
		return merchantOrderTime;
	}

	public String getMerchantSign() {
		return merchantSign;
	}

	public String getMobile() {
		return mobile;
	}

	public String getOrderSources() {
		return orderSources;
	}

	public String getPageEndUrl() {
		return pageEndUrl;
	}

	public String getPayChannel() {
		return payChannel;
	}

	public String getSign() {
		return sign;
	}

	public String getSubMerchantId() {
		return subMerchantId;
	}

	public String getTransType() {
		return transType;
	}
	
	/**
	 * Trims on every read, so the value passed to setUserName is stored as given but callers and
	 * GetXml see it trimmed. A null name stays null.
	 */
	public String getUserName() {
		return userName == null ? null : userName.trim();
	}


	public String getUserNumber() {
		return userNumber;
	}


	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setCheckOrderUrl(String checkOrderUrl) {
		this.checkOrderUrl = checkOrderUrl;
	}

	public void setElectricCode(String electricCode) {
		this.electricCode = electricCode;
	}

	public void setHasCardReader(String hasCardReader) {
		this.hasCardReader = hasCardReader;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public void setMerchantOrderId(String merchantOrderId) {
		this.merchantOrderId = merchantOrderId;
	}

	public void setMerchantOrderTime(String merchantOrderTime) {
		this.merchantOrderTime = merchantOrderTime;
	}

	public void setMerchantSign(String merchantSign) {
		this.merchantSign = merchantSign;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setOrderSources(String orderSources) {
		this.orderSources = orderSources;
	}

	public void setPageEndUrl(String pageEndUrl) {
		this.pageEndUrl = pageEndUrl;
	}

	public void setPayChannel(String payChannel) {
		this.payChannel = payChannel;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setSubMerchantId(String subMerchantId) {
		this.subMerchantId = subMerchantId;
	}

	public void setTransType(String transType) {
		this.transType = transType;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserNumber(String userNumber) {
		this.userNumber = userNumber;
	}

}
