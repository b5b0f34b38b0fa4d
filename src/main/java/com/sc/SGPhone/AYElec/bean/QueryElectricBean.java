/*
 * Converts between this bean and the XML exchanged for an electricity query, using dom4j. GetXml
 * builds a "sec" request from the inherited application and version plus electricCode, userNumber
 * and sign, then flattens it to one line. GetParserXml parses a response with ReaderXml, reads the
 * root's child texts through getRootElementString, and rounds payableAmount. Failures do not
 * throw: an unparsable response gives null, and a null bean or a write error gives "".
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

public class QueryElectricBean extends CommonBean {

	/**
	 * 查询电信息
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Written into the request by GetXml but never read back from a response.
	 */
	private String sign;
	private String electricCode;
	private String userNumber;
	private String userName;
	private Integer payableAmount;
	/**
	 * stateCode, errorCode and userName are not filled by GetParserXml, so they stay null unless a
	 * caller sets them.
	 */
	private String stateCode;
	private String errorCode;


	public static QueryElectricBean GetParserXml(String parm) {
		QueryElectricBean model = new QueryElectricBean();
		Document doc = ReaderXml(parm);
		// ReaderXml turns any parse error, including a null input, into null, so callers must
		// handle a null bean.
		if (doc == null) {
			return null;
		}
		Element root_elm = doc.getRootElement();
		model.setRespCode(getRootElementString(root_elm, "respCode"));
		model.setRespDesc(getRootElementString(root_elm, "respDesc"));
		model.setElectricCode(getRootElementString(root_elm,
				"electricCode"));
		model.setUserNumber(getRootElementString(root_elm,
				"userNumber"));

		// A missing or non-numeric payableAmount arrives as "" or text that Integer.valueOf
		// rejects; the exception is swallowed and the amount stays 0.
		Integer payableAmount = 0;
		try {
			payableAmount = Integer.valueOf(getRootElementString(root_elm,
					"payableAmount"));
			// Divides by 100 rounding up for positive values: 250 gives 349/100 = 3, 200 gives 2,
			// 0 gives 0.
			payableAmount = (payableAmount + 99) / 100;
		} catch (Exception e) {
		}
		model.setPayableAmount(payableAmount);
		return model;
	}

	public static String GetXml(QueryElectricBean parm) {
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
			element_root.addElement("sign").addText(parm.getSign());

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
			return "";
		}
		// setNewlines(true) breaks the output into lines; removing every newline and every double
		// space yields a single line, though double spaces inside element text are removed too.
		String str = writer.toString();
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
					return new InputSource(new StringReader(""));
				}
			});
			doc = saxReader.read(source);
		} catch (Exception ex) {
			doc = null;
		}
		return doc;
	}

	/**
	 * Returns "" when the root is null or has no child of that name; otherwise it returns the text
	 * of the first matching child.
	 */
	private static String getRootElementString(Element root_elm, String name) {
		String str = "";
		if (root_elm == null) {
			return str;
		}
		Element child_elm = root_elm.element(name);
		if (child_elm == null) {
			return str;
		}
		str = child_elm.getText();
		return str;
	}
	public String getElectricCode() {
		return electricCode;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public Integer getPayableAmount() {
		return payableAmount;
	}

	public String getSign() {
		return sign;
	}
	public String getStateCode() {
		return stateCode;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserNumber() {
		return userNumber;
	}

	public void setElectricCode(String electricCode) {
		this.electricCode = electricCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}
	public void setPayableAmount(Integer payableAmount) {
		this.payableAmount = payableAmount;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setStateCode(String stateCode) {
		this.stateCode = stateCode;
	}


	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserNumber(String userNumber) {
		this.userNumber = userNumber;
	}
}
