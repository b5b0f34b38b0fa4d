/*
 * Converts between this bean and XML. GetParserXml parses a response string through ReaderXml and
 * copies direct children of the root into the bean with getRootElementString, where missing
 * elements become empty strings. GetXml builds a "sec" request from application, version,
 * electricCode, userNumber and sign, then flattens it to one line. Only respCode, respDesc,
 * electricCode, userNumber and payableAmount are filled from a response.
 */
package com.sc.SGPhone.Old.Bean;

import java.io.StringReader;
import java.io.StringWriter;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.xml.sax.InputSource;

public class QueryElectricBean extends CommonBean{

	private static final long serialVersionUID = 1L;
	private String electricCode;
	private String userNumber;
	private String userName;
	/**
	 * Holds the parsed amount divided by 100 and rounded up, not the raw value.
	 */
	private Integer payableAmount;
	private String stateCode;
	private String errorCode;
	private String sign;
	
	public QueryElectricBean(){
		super();
	}

	/**
	 * Returns null when the text cannot be parsed, so callers must check before use.
	 */
	public static QueryElectricBean GetParserXml(String respXml){
		QueryElectricBean result = new QueryElectricBean();
		Document Doc = ReaderXml(respXml);
		if(Doc == null){
			result = null;
		}else{
			Element secElement = (Element) Doc.getRootElement();
			result.setRespCode(getRootElementString(secElement, "respCode"));
			result.setRespDesc(getRootElementString(secElement, "respDesc"));
			
			result.setElectricCode(getRootElementString(secElement, "electricCode"));
			result.setUserNumber(getRootElementString(secElement, "userNumber"));
					
			// Stays 0 when payableAmount is missing or not an integer, because the exception is
			// swallowed.
			Integer amout=0;
			try {
				amout=Integer.valueOf(getRootElementString(secElement, "payableAmount"));
				// Adding 99 before integer division rounds up, e.g. 150 gives 249/100 = 2, 200
				// gives 2 and 0 gives 0.
				amout=(amout+99)/100;
			} catch (Exception e) {
			}
			result.setPayableAmount(amout);
		}
		return result;
	}
	
	/**
	 * Returns "" for a null bean; any error while writing is swallowed, and whatever reached buf
	 * is returned.
	 */
	public static String GetXml(QueryElectricBean tr){
		String result = "";
		StringWriter buf = new StringWriter();
		if(tr == null){
			result = "";
		}else{
			try {
				Document doc = DocumentHelper.createDocument();
				doc.setXMLEncoding("utf-8");
				
				Element secElement = doc.addElement("sec");

				secElement.addAttribute("application", tr.getApplication());
				secElement.addAttribute("version", tr.getVersion());

				Element electricCode = secElement.addElement("electricCode");
				electricCode.addText(tr.getElectricCode());
				
				Element userNumber = secElement.addElement("userNumber");
				userNumber.addText(tr.getUserNumber());
				
				Element sign = secElement.addElement("sign");
				sign.addText(tr.getSign());

				//控制输出格式
				OutputFormat format = new OutputFormat();
				format.setEncoding("utf-8") ;
				format.setIndent(false);
				// The newlines this adds are stripped below, so the output is a single line.
				format.setNewlines(true);
				format.setTrimText(true) ;//为true时去掉文本首尾的空白字符

				//把数据信息输出
				XMLWriter writer = new XMLWriter(buf, format);
				writer.write(doc);
				writer.close();
			} catch (Exception e) {
			}
			result = buf.toString();
			if(result != null)
				result = result.replace("\n", "").replace("  ", "");
		}
		return result;
	}
	
	/**
	 * Gives null for any read failure, including null input, since StringReader throws on null.
	 */
	private static Document ReaderXml(String Xml){
		Document Doc = null;
		try {
			StringReader sr = new StringReader(Xml);
			InputSource is = new InputSource(sr);
			SAXReader reader = new SAXReader();
			// 不解析外部实体
			try {
				reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception e) {
			}
			Doc = reader.read(is);
		} catch (Exception e) {
			Doc = null;
		}
		return Doc;
	}

	/**
	 * Looks only at direct children of the given element, and returns "" when it or the child is
	 * absent.
	 */
	private static String getRootElementString(Element SecElement,String key){
		String result = "";
		if(SecElement == null){
			result = "";
		}else{
			Element e = SecElement.element(key);
			if(e == null){
				result = "";
			}
			else{
				result = e.getText();
			}
		}
		return result;
	}

	public String getElectricCode() {
		return electricCode;
	}

	public String getUserNumber() {
		return userNumber;
	}

	public String getUserName() {
		return userName;
	}

	public Integer getPayableAmount() {
		return payableAmount;
	}
	
	public String getStateCode() {
		return stateCode;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getSign() {
		return sign;
	}

	public void setElectricCode(String electricCode) {
		this.electricCode = electricCode;
	}

	public void setUserNumber(String userNumber) {
		this.userNumber = userNumber;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setPayableAmount(Integer payableAmount) {
		this.payableAmount = payableAmount;
	}	
	
	public void setStateCode(String stateCode) {
		this.stateCode = stateCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}
}
