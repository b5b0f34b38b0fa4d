/*
 * Parses a card information XML reply into a QueryEntity that holds key and terminal fields plus a
 * list of SessionInfo records. SaxParser drives the callbacks. The root's attributes and top-level
 * text fill the result, each info element starts a new SessionInfo, its child text fills it, and
 * its end tag appends it to infoList, which is attached at document end.
 */
package cn.com.lordavo.plugin.unionpay.request;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import cn.com.lordavo.plugin.unionpay.entity.QueryEntity;
import cn.com.lordavo.plugin.unionpay.entity.SessionInfo;

public final class CardInfoParser implements ParseHandler {

    private SaxParser saxReader;
    private QueryEntity result;
    private SessionInfo info;
    private List infoList;

    /**
     * Returns null when parsing throws, and the error is only printed.
     */
    public final QueryEntity parse(String string) {
        QueryEntity parsed = null;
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
        result = new QueryEntity();
        // Both are recreated for each document, so a second parse on this instance starts with an
        // empty list.
        infoList = new ArrayList();
    }

    @Override
    public final void onStartElement(String str, Attributes attributes) {
        // Opened before its children, so the text of saveId, cardNo, bankName and cardType lands
        // in this record.
        if (str.equals("info")) {
            info = new SessionInfo();
        }
        if (str.equals("unionpay")) {
            String version = attributes.getValue("version");
            String signature = attributes.getValue("application");
            result.setMemo(version);
            result.setSignature(signature);
        }
    }

    @Override
    public final void onEndElement(String str) {
        if (str.equals("info")) {
            infoList.add(info);
        }
    }

    @Override
    public final void onDocumentEnd() {
        // Called once after every info element has ended, so the list is complete when it is
        // attached.
        result.setItems(infoList);
    }

    @Override
    public final void onCharacters(String str) {
        // Each text chunk is routed by the name of its enclosing element. For example, text inside
        // info/cardNo goes to info.setUserId, while text in merchantId goes to result.setRecordId.
        String _str = saxReader.getCurrentElement();
        if (_str.equals("merchantId")) {
            result.setRecordId(str);
        } else if (_str.equals("pubVersion")) {
            result.setBankName(str);
        } else if (_str.equals("upmpPubVersion")) {
            result.setCardHolder(str);
        } else if (_str.equals("upmpPublicKey")) {
            result.setReserved(str);
        } else if (_str.equals("payPwdPubVersion")) {
            result.setIssuer(str);
        } else if (_str.equals("payPwdPublicKey")) {
            result.setRemark(str);
        } else if (_str.equals("quanPubVersion")) {
            result.setStatusText(str);
        } else if (_str.equals("quanPublicKey")) {
            result.setExpireDate(str);
        } else if (_str.equals("publickKey")) {
            result.setBankCode(str);
        } else if (_str.equals("keyUpdateFlag")) {
            result.setKeyUpdateFlag(str);
        } else if (_str.equals("terminalNo")) {
            result.setMobile(str);
        } else if (_str.equals("saveId")) {
            info.setSessionKey(str);
        } else if (_str.equals("cardNo")) {
            info.setUserId(str);
        } else if (_str.equals("bankName")) {
            info.setToken(str);
        } else if (_str.equals("cardType")) {
            info.setDeviceId(str);
        } else if (_str.equals("respCode")) {
            result.setRespCode(str);
        } else if (_str.equals("respDesc")) {
            result.setRespDesc(str);
        }
    }
}
