/*
 * Converts an electricity payment order between this bean and XML. GetXml writes the request
 * fields as child elements of a "sec" root, with the base class's application and version as
 * attributes, and flattens the output to one line. GetParserXml parses a response string through
 * ReaderXml and copies respCode, respDesc and the merchant and order fields from direct children
 * of the root into a new bean. An absent element becomes an empty string, while unparseable input
 * makes GetParserXml return null.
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
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * 保存生成电费交易信息
 */
public class SaveElectricOrderBean extends CommonBean
{
	
	//电力用户号
	private String electricCode;
	//户号
	private String userNumber;
	//户名
	private String userName;
	//是否通过扫描户号获取
	private String hasCardReader;
	//交易类型
	private String transType;
	//缴费金额
	private String amount;
	//手机号
	private String mobile;
	//签名
	private String sign;
	//当前缴费账户来源
	private String orderSources;
	//支付渠道
	private String payChannel;
	//支付成功URL
	private String pageEndUrl;
	/* 以下是保存交易信息成功返回数据 */
	private String merchantId;
	private String merchantOrderId;
	private String merchantOrderTime;
	private String merchantSign;
	private String checkOrderUrl;
	private String subMerchantId;//子商户ID
	
	
	
	/**
	 * Returns null only when ReaderXml yields no document. Otherwise every field is set, since
	 * getRootElementString turns a missing element into "" rather than null. Nested elements are
	 * not searched; only children directly under the root are read.
	 */
	public static SaveElectricOrderBean GetParserXml(String xmString)
	{
		SaveElectricOrderBean vRet = new SaveElectricOrderBean();
		Document document = ReaderXml(xmString);
		if(document == null) 
		{
			// Drops the preallocated bean so a caller can tell a parse failure (null) from a
			// response whose fields are all empty.
			vRet = null;
		}else 
		{
			Element rootEle = document.getRootElement();
			
			vRet.setRespCode(getRootElementString(rootEle, "respCode"));
			vRet.setRespDesc(getRootElementString(rootEle, "respDesc"));
			vRet.setMerchantId(getRootElementString(rootEle, "merchantId"));
			vRet.setMerchantOrderId(getRootElementString(rootEle, "merchantOrderId"));
			vRet.setMerchantOrderTime(getRootElementString(rootEle, "merchantOrderTime"));
			vRet.setMerchantSign(getRootElementString(rootEle, "merchantSign"));
			vRet.setCheckOrderUrl(getRootElementString(rootEle, "checkOrderUrl"));
			vRet.setSubMerchantId(getRootElementString(rootEle, "subMerchantId"));
		}
		return vRet;
	}

	/**
	 * A null bean gives "". Any exception while building or writing is swallowed, and the method
	 * still returns whatever the writer holds at that point, which may be empty or partial XML.
	 */
	public static String GetXml(SaveElectricOrderBean vVal)
	{
		String xml = "";

		if(vVal == null) return xml;
		
		
		StringWriter sWriter = new StringWriter(); 
		try 
		{
			Document document = DocumentHelper.createDocument(); 
			// The encoding is set both on the document's declaration here and on the output format
			// below, so the declared and written encodings agree.
			document.setXMLEncoding("utf-8");
			Element sec = document.addElement("sec");
			sec.addAttribute("application", vVal.getApplication());
			sec.addAttribute("version", vVal.getVersion());
			
			sec.addElement("electricCode").addText(vVal.getElectricCode());
			sec.addElement("userNumber").addText(vVal.getUserNumber());
			sec.addElement("userName").addText(vVal.getUserName());
			sec.addElement("hasCardReader").addText(vVal.getHasCardReader());
			sec.addElement("transType").addText(vVal.getTransType());
			sec.addElement("amount").addText(vVal.getAmount());
			sec.addElement("mobile").addText(vVal.getMobile());
			sec.addElement("sign").addText(vVal.getSign());
			sec.addElement("orderSources").addText(vVal.getOrderSources());
			sec.addElement("payChannel").addText(vVal.getPayChannel());
			sec.addElement("pageEndUrl").addText(vVal.getPageEndUrl());
			
			
			/** 将document中的内容写入字符串 */
			OutputFormat format = new OutputFormat();
			format.setEncoding("utf-8");
			format.setIndent(false); //设置是否缩进
			format.setNewlines(true); //设置是否换行
			// Trimming removes leading and trailing whitespace from text values, so a userName of
			// " abc " is written as "abc".
			format.setTrimText(true); //设置是否删除原来的空格与换行
			XMLWriter writer = new XMLWriter(sWriter,format);
			writer.write(document);
			writer.close();
		} catch (Exception ex) 
		{
		}
		
		xml = sWriter.toString();
		if(xml != null){
			// Removes the line breaks that setNewlines(true) inserted, leaving the whole document
			// on one line. The next step removes every run of two spaces, including any inside a
			// value, so "a  b" becomes "ab".
			xml = xml.replace("\n", "");
			xml = xml.replace("  ", "");
		}
		return xml;
	}
	
	// 解析生成 Document
	private static Document ReaderXml(String vXml)
	{
		// Returns null on any exception, including a null vXml, because StringReader rejects null.
		Document vRet = null;
		try
		{
			StringReader reader = new StringReader(vXml);
			InputSource source = new InputSource(reader);
			SAXReader saxReader = new SAXReader();
			// 不加载外部实体
			saxReader.setEntityResolver(new EntityResolver() {
				@Override
				public InputSource resolveEntity(String publicId, String systemId) {
					return new InputSource(new StringReader(""));
				}
			});
			vRet = saxReader.read(source);
		} catch (Exception ex)
		{
		}
		return vRet;
	}
	
	/**
	 * Gives "" for a null root or a missing child, so callers never receive null from it.
	 */
	private static String getRootElementString(Element rootEle,final String vName)
	{
		if(rootEle == null) return "";
		Element ele = rootEle.element(vName);
		return ele == null ? "" : ele.getText();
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
	 * Returns the name without surrounding whitespace. Calling it before setUserName throws
	 * NullPointerException, because userName starts as null.
	 */
	public String getUserName() {
		return userName.trim();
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
