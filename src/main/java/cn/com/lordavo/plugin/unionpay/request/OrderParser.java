/*
 * Reads an order XML reply into an OrderInfoEntity through SaxParser callbacks. The entity is
 * created at document start, the root's attributes and the text of the order elements and the
 * response code and description are copied into it, and parse returns it.
 */
package cn.com.lordavo.plugin.unionpay.request;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import cn.com.lordavo.plugin.unionpay.entity.OrderInfoEntity;

public final class OrderParser implements ParseHandler {

    private OrderInfoEntity result;
    private SaxParser saxReader;

    /**
     * Returns null if the parser throws, after printing the trace. Null or empty input fires no
     * callbacks.
     */
    public final OrderInfoEntity parse(String string) {
        OrderInfoEntity parsed = null;
        saxReader = new SaxParser();
        try {
            saxReader.parse(string, this);
            parsed = result;
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return parsed;
    }

    @Override
    public final void onCharacters(String str) {
        // Text is stored only while a start tag is the latest event, because SaxHandler filters
        // out the whitespace that follows each end tag.
        String _str = saxReader.getCurrentElement();
        if (_str.equals("merchantId")) {
            result.setMerchantId(str);
        } else if (_str.equals("merchantName")) {
            result.setOpenTime(str);
        } else if (_str.equals("merchantOrderId")) {
            result.setMerchantOrderId(str);
        } else if (_str.equals("merchantOrderTime")) {
            result.setMerchantOrderTime(str);
        } else if (_str.equals("respCode")) {
            result.setRespCode(str);
        } else if (_str.equals("respDesc")) {
            result.setRespDesc(str);
        }
    }

    @Override
    public final void onStartElement(String str, Attributes attributes) {
        if (str.equals("unionpay")) {
            String version = attributes.getValue("version");
            String signature = attributes.getValue("application");
            // Missing attributes give null, as Attributes.getValue does.
            result.setMemo(version);
            result.setSignature(signature);
        }
    }

    @Override
    public final void onDocumentEnd() {

    }

    @Override
    public final void onEndElement(String str) {

    }

    @Override
    public final void onDocumentStart() {
        result = new OrderInfoEntity();
    }

}
