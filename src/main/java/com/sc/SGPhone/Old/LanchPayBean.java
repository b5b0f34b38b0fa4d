/*
 * Carries a payment request's signing and merchant fields on top of CommonBean and turns them into
 * one compact XML string. toXml builds a dom4j document whose "unionpay" root takes the
 * application from CommonBean and a fixed version, then writes it with newlines that are stripped
 * afterwards.
 */
package com.sc.SGPhone.Old;

import com.sc.SGPhone.Old.Bean.CommonBean;

import java.io.StringWriter;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;

public class LanchPayBean extends CommonBean {
	
	private String sign;
	private String merchantId;
	private String merchantOrderId;
	private String merchantOrderTime;
	private String subMerchantIdOld;
	private String subMerchantId;
	
	/**
	 * Returns "" for a null bean but null when building or writing the XML throws, so callers must
	 * handle both an empty and a null result.
	 */
	public static String toXml(LanchPayBean command) {
		if (null == command) {
			return "";
		}
		
		StringWriter sw = new StringWriter();
		try {
			Document document = DocumentHelper.createDocument();
			document.setXMLEncoding("utf-8");
			// Children follow in a fixed order under this root: sign, merchantId, merchantOrderId,
			// merchantOrderTime, subMerchantId.
			Element root = document.addElement("unionpay");
			root.addAttribute("application", command.getApplication());
			root.addAttribute("version", "1.0.0");

			Element temp = null;
			temp = root.addElement("sign");
			temp.addText(command.getSign());
			
			temp = root.addElement("merchantId");
			temp.addText(command.getMerchantId());

			temp = root.addElement("merchantOrderId");
			temp.addText(command.getMerchantOrderId());

			temp = root.addElement("merchantOrderTime");
			temp.addText(command.getMerchantOrderTime());

			temp = root.addElement("subMerchantId");
			temp.addText(command.getSubMerchantId());
			

			OutputFormat format = new OutputFormat();
			format.setEncoding("utf-8");
			format.setIndent(false);
			format.setNewlines(true);
			format.setTrimText(true);
			XMLWriter xmlWriter = new XMLWriter(sw, format);
			xmlWriter.write(document);
			xmlWriter.close();
		} catch (Exception e) {
			return null;
		}

		String value = sw.toString();
		if (null == value) {
			return null;
		}

		// Removes every newline and each pair of spaces across the whole string, text values
		// included, so a value "a   b" with three spaces comes out as "a b".
		value = value.replace("\n", "").replace("  ", "");
		return value;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getMerchantOrderId() {
		return merchantOrderId;
	}

	public void setMerchantOrderId(String merchantOrderId) {
		this.merchantOrderId = merchantOrderId;
	}

	public String getMerchantOrderTime() {
		return merchantOrderTime;
	}

	public void setMerchantOrderTime(String merchantOrderTime) {
		this.merchantOrderTime = merchantOrderTime;
	}

	public String getSubMerchantId() {
		return subMerchantId;
	}

	public void setSubMerchantIdOld(String subMerchantIdOld) {
		this.subMerchantIdOld = subMerchantIdOld;
	}

	public void setSubMerchantId(String subMerchantId) {
		this.subMerchantId = subMerchantId;
	}
	
}
