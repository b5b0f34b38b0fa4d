/*
 * Turns a bank list XML reply into an EntryListEntity by acting as the callback target for
 * SaxParser. Each bank element yields one PayParams that its child text fills; the PayParams is
 * appended to bankList at the bank end tag, and the list is attached to the result at document
 * end.
 */
package cn.com.lordavo.plugin.unionpay.request;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import cn.com.lordavo.plugin.unionpay.entity.EntryListEntity;
import cn.com.lordavo.plugin.unionpay.entity.PayParams;

public final class BankListParser implements ParseHandler {
    private SaxParser saxReader;
    private EntryListEntity result;
    private List bankList;
    private PayParams bank;

    /**
     * Returns null when parsing throws, because the exception is only printed. Null or empty input
     * fires no callbacks, so result is returned as it stood before the call.
     */
    public final EntryListEntity parse(String string) {
        EntryListEntity parsed = null;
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
        result = new EntryListEntity();
        bankList = new ArrayList();
    }

    @Override
    public final void onStartElement(String str, Attributes attributes) {
        // A new PayParams for each bank element, so the following child text goes to this entry
        // and not to the previous one.
        if (str.equals("bank")) {
            bank = new PayParams();
        }
    }

    @Override
    public final void onEndElement(String str) {
        if (str.equals("bank")) {
            bankList.add(bank);
        }
    }

    @Override
    public final void onDocumentEnd() {
        result.setEntries(bankList);
    }

    @Override
    public final void onCharacters(String str) {
        // Names the innermost open element. SaxHandler clears it on each end tag, so whitespace
        // inside bank after its start tag arrives under "bank" and matches no branch.
        String _str = saxReader.getCurrentElement();
        if (_str.equals("bankName")) {
            bank.setMerchantNo(str);
        } else if (_str.equals("creditCardFlag")) {
            bank.setOrderNo(str);
        } else if (_str.equals("debitCardFlag")) {
            bank.setAmount(str);
        } else if (_str.equals("respCode")) {
            result.setRespCode(str);
        } else if (_str.equals("respDesc")) {
            result.setRespDesc(str);
        }
    }

}
