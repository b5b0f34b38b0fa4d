/*
 * Converts a card-opening XML reply into a flat QueryOpenPayOnlineRspEntity using SaxParser
 * callbacks. onDocumentStart creates the entity, the unionpay root's version and application
 * attributes become memo and signature, and the text of each known element is copied into one
 * field. There are no repeated records, so end events are ignored.
 */
package cn.com.lordavo.plugin.unionpay.request;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import cn.com.lordavo.plugin.unionpay.entity.QueryOpenPayOnlineRspEntity;

public final class OpenCardParser implements ParseHandler {

    private SaxParser saxReader;
    private QueryOpenPayOnlineRspEntity result;

    /**
     * Returns null when the parser throws, after printing the error. A field absent from the reply
     * leaves its setter uncalled.
     */
    public final QueryOpenPayOnlineRspEntity parse(String string) {
        QueryOpenPayOnlineRspEntity parsed = null;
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
    public final void onDocumentStart() {
        // Runs before the root's start event, so result is non-null when its attributes are
        // copied.
        result = new QueryOpenPayOnlineRspEntity();
    }

    @Override
    public final void onStartElement(String str, Attributes attributes) {
        if (str.equals("unionpay")) {
            String version = attributes.getValue("version");
            String signature = attributes.getValue("application");
            result.setMemo(version);
            result.setSignature(signature);
        }
    }

    @Override
    public final void onEndElement(String str) {

    }

    @Override
    public final void onCharacters(String str) {
        // SaxHandler sets this to the local name on each start tag and empties it on each end tag,
        // and text under an empty name never reaches this method.
        String _str = saxReader.getCurrentElement();
        if (_str.equals("terminalNo")) {
            result.setTerminalNo(str);
        } else if (_str.equals("saveId")) {
            result.setSaveId(str);
        } else if (_str.equals("cardNo")) {
            result.setCardNo(str);
        } else if (_str.equals("merchantId")) {
            result.setMerchantId(str);
        } else if (_str.equals("openOrderId")) {
            result.setOpenOrderId(str);
        } else if (_str.equals("openTime")) {
            result.setOpenTime(str);
        } else if (_str.equals("payPwdStatus")) {
            result.setPayPwdStatus(str);
        } else if (_str.equals("activateStatus")) {
            result.setActivateStatus(str);
        } else if (_str.equals("openStatus")) {
            result.setOpenStatus(str);
        } else if (_str.equals("payKey")) {
            result.setPayKey(str);
        } else if (_str.equals("payKeyId")) {
            result.setPayKeyId(str);
        } else if (_str.equals("phoneNo")) {
            result.setCheckFlag(str);
        } else if (_str.equals("respCode")) {
            result.setRespCode(str);
        } else if (_str.equals("respDesc")) {
            result.setRespDesc(str);
        }
    }

    @Override
    public final void onDocumentEnd() {

    }

}
