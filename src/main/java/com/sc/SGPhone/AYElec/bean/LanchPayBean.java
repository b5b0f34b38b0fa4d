/*
 * Builds a flat XML request string under a unionpay root from a bean's merchant fields. GetXml
 * reads the bean, writes it through dom4j without indentation, and then strips newlines so the
 * whole document comes back on one line. Any failure yields an empty string rather than an
 * exception.
 */
package com.sc.SGPhone.AYElec.bean;

import java.io.StringWriter;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;

public class LanchPayBean extends CommonBean {
	private static final long serialVersionUID = 1L;
	private String sign;
	private String merchantId;
	private String merchantOrderId;
	private String merchantOrderTime;
	private String subMerchantId;

	/**
	 * Held with a getter and setter, but GetXml does not write it.
	 */
	private String checkOrderUrl;

	public static String GetXml(LanchPayBean parm) {
		if (parm == null)
			return "";
		StringWriter writer = new StringWriter();
		try {
			Document document = DocumentHelper.createDocument();
			document.setXMLEncoding("utf-8");
			Element element_root = document.addElement("unionpay");
			element_root.addAttribute("application", parm.getApplication());
			// The version attribute is fixed here, and the inherited version field is ignored.
			element_root.addAttribute("version", "1.0.0");
			element_root.addElement("sign").addText(parm.getSign());
			element_root.addElement("merchantId").addText(
					parm.getMerchantId());
			element_root.addElement("merchantOrderId").addText(
					parm.getMerchantOrderId());
			element_root.addElement("merchantOrderTime").addText(
					parm.getMerchantOrderTime());
			element_root.addElement("subMerchantId").addText(
					parm.getSubMerchantId());

			OutputFormat format = new OutputFormat();
			format.setEncoding("utf-8");
			format.setIndent(false);
			format.setNewlines(true);// 是否在新行前换行
			format.setTrimText(true);// 是否去掉原本的空格
			XMLWriter xwriter = new XMLWriter(writer, format);
			xwriter.write(document);
			xwriter.close();
		} catch (Exception ex) {
			ex.printStackTrace();
			// A serialization error is logged and returns an empty string, the same result as a
			// null bean, so callers cannot tell the two apart.
			return "";
		}
		// The writer still emits newlines, for example after the XML declaration, so they are
		// removed here. Replacing two spaces also removes each pair of spaces inside any text
		// value, so "a  b" becomes "ab".
		String str = writer.toString();
		if (str != null) {
			str = str.replace("\n", "");
			str = str.replace("  ", "");
		}
		return str;
	}

	public String getCheckOrderUrl() {
		return checkOrderUrl;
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

	public String getSign() {
		return sign;
	}

	public String getSubMerchantId() {
		return subMerchantId;
	}

	public void setCheckOrderUrl(String checkOrderUrl) {
		this.checkOrderUrl = checkOrderUrl;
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

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setSubMerchantId(String subMerchantId) {
		this.subMerchantId = subMerchantId;
	}

}
