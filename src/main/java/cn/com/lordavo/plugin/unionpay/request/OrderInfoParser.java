package cn.com.lordavo.plugin.unionpay.request;

import android.text.TextUtils;

import cn.com.lordavo.plugin.unionpay.entity.OrderInfoEntity;
import cn.com.lordavo.plugin.unionpay.system.Configure;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses order info and folds it into the shared Configure.orderInfoEntity, so each parse builds
 * on values kept from earlier ones.
 */
public final class OrderInfoParser implements ParseHandler {

    private SaxParser saxReader;
    private OrderInfoEntity result;

    /**
     * Returns the freshly parsed entity, not the shared one. On malformed XML nothing is merged
     * and null is returned. On a new instance with null or empty input, result is null and neither
     * branch runs.
     */
    public final OrderInfoEntity parse(String string) {
        OrderInfoEntity parsed = null;
        saxReader = new SaxParser();
        try {
            saxReader.parse(string, this);
            OrderInfoEntity orderInfoEntity = result;
            // Merge the parsed values into the shared order info, keeping existing values where the new one is empty
            if (Configure.orderInfoEntity != null && orderInfoEntity != null) {
                // TextUtils.isEmpty treats null and "" alike, so an absent element never clears a
                // stored value. Example: if the stored merchantId is A and the parsed one is
                // empty, A stays; if the parsed one is B, B replaces A.
                Configure.orderInfoEntity.setTradeDesc(TextUtils.isEmpty(orderInfoEntity.getTradeDesc()) ? Configure.orderInfoEntity.getTradeDesc() : orderInfoEntity.getTradeDesc());
                // Fields that no onCharacters branch fills, such as cardType, checkFlag or
                // phoneNo, keep the stored value as long as a new entity leaves them empty.
                Configure.orderInfoEntity.setCardType(TextUtils.isEmpty(orderInfoEntity.getCardType()) ? Configure.orderInfoEntity.getCardType() : orderInfoEntity.getCardType());
                Configure.orderInfoEntity.setCheckFlag(TextUtils.isEmpty(orderInfoEntity.getCheckFlag()) ? Configure.orderInfoEntity.getCheckFlag() : orderInfoEntity.getCheckFlag());
                Configure.orderInfoEntity.setPhoneNo(TextUtils.isEmpty(orderInfoEntity.getPhoneNo()) ? Configure.orderInfoEntity.getPhoneNo() : orderInfoEntity.getPhoneNo());
                Configure.orderInfoEntity.setMerchantId(TextUtils.isEmpty(orderInfoEntity.getMerchantId()) ? Configure.orderInfoEntity.getMerchantId() : orderInfoEntity.getMerchantId());
                Configure.orderInfoEntity.setOpenTime(TextUtils.isEmpty(orderInfoEntity.getOpenTime()) ? Configure.orderInfoEntity.getOpenTime() : orderInfoEntity.getOpenTime());
                Configure.orderInfoEntity.setMerchantOrderAmt(TextUtils.isEmpty(orderInfoEntity.getMerchantOrderAmt()) ? Configure.orderInfoEntity.getMerchantOrderAmt() : orderInfoEntity.getMerchantOrderAmt());
                Configure.orderInfoEntity.setBankName(TextUtils.isEmpty(orderInfoEntity.getBankName()) ? Configure.orderInfoEntity.getBankName() : orderInfoEntity.getBankName());
                Configure.orderInfoEntity.setMerchantOrderId(TextUtils.isEmpty(orderInfoEntity.getMerchantOrderId()) ? Configure.orderInfoEntity.getMerchantOrderId() : orderInfoEntity.getMerchantOrderId());
                Configure.orderInfoEntity.setMerchantOrderTime(TextUtils.isEmpty(orderInfoEntity.getMerchantOrderTime()) ? Configure.orderInfoEntity.getMerchantOrderTime() : orderInfoEntity.getMerchantOrderTime());
                Configure.orderInfoEntity.setNotifyUrl(TextUtils.isEmpty(orderInfoEntity.getNotifyUrl()) ? Configure.orderInfoEntity.getNotifyUrl() : orderInfoEntity.getNotifyUrl());
                Configure.orderInfoEntity.setOpenOrderId(TextUtils.isEmpty(orderInfoEntity.getOpenOrderId()) ? Configure.orderInfoEntity.getOpenOrderId() : orderInfoEntity.getOpenOrderId());
                Configure.orderInfoEntity.setTerminalNo(TextUtils.isEmpty(orderInfoEntity.getTerminalNo()) ? Configure.orderInfoEntity.getTerminalNo() : orderInfoEntity.getTerminalNo());
                Configure.orderInfoEntity.setActivateStatus(TextUtils.isEmpty(orderInfoEntity.getActivateStatus()) ? Configure.orderInfoEntity.getActivateStatus() : orderInfoEntity.getActivateStatus());
                Configure.orderInfoEntity.setVersion(TextUtils.isEmpty(orderInfoEntity.getVersion()) ? Configure.orderInfoEntity.getVersion() : orderInfoEntity.getVersion());
                Configure.orderInfoEntity.setBankId(TextUtils.isEmpty(orderInfoEntity.getBankId()) ? Configure.orderInfoEntity.getBankId() : orderInfoEntity.getBankId());
                Configure.orderInfoEntity.setExtraInfo(TextUtils.isEmpty(orderInfoEntity.getExtraInfo()) ? Configure.orderInfoEntity.getExtraInfo() : orderInfoEntity.getExtraInfo());
                Configure.orderInfoEntity.setOrderType(TextUtils.isEmpty(orderInfoEntity.getOrderType()) ? Configure.orderInfoEntity.getOrderType() : orderInfoEntity.getOrderType());
                Configure.orderInfoEntity.setCardNoMasked(TextUtils.isEmpty(orderInfoEntity.getCardNoMasked()) ? Configure.orderInfoEntity.getCardNoMasked() : orderInfoEntity.getCardNoMasked());
                Configure.orderInfoEntity.setPayChannel(TextUtils.isEmpty(orderInfoEntity.getPayChannel()) ? Configure.orderInfoEntity.getPayChannel() : orderInfoEntity.getPayChannel());
                Configure.orderInfoEntity.setPayPwdStatus(TextUtils.isEmpty(orderInfoEntity.getPayPwdStatus()) ? Configure.orderInfoEntity.getPayPwdStatus() : orderInfoEntity.getPayPwdStatus());
                Configure.orderInfoEntity.setSubMerchantId(TextUtils.isEmpty(orderInfoEntity.getSubMerchantId()) ? Configure.orderInfoEntity.getSubMerchantId() : orderInfoEntity.getSubMerchantId());
                Configure.orderInfoEntity.setRespCode(TextUtils.isEmpty(orderInfoEntity.getRespCode()) ? Configure.orderInfoEntity.getRespCode() : orderInfoEntity.getRespCode());
                // memo and signature are not merged, so the shared entity keeps its own.
                Configure.orderInfoEntity.setRespDesc(TextUtils.isEmpty(orderInfoEntity.getRespDesc()) ? Configure.orderInfoEntity.getRespDesc() : orderInfoEntity.getRespDesc());
            } else if (Configure.orderInfoEntity == null && orderInfoEntity != null) {
                // The parsed object itself becomes shared, so the caller's returned object is
                // Configure.orderInfoEntity, and later merges change it in place.
                Configure.orderInfoEntity = orderInfoEntity;
            }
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
        // A new entity for each document, so this result starts without any values from an earlier
        // parse.
        result = new OrderInfoEntity();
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
    public final void onCharacters(String str) {
        String _str = saxReader.getCurrentElement();
        // Several elements feed setters with other names: merchantName goes to setOpenTime,
        // merchantOrderDesc to setBankName, transTimeout to setCardNoMasked, backEndUrl to
        // setTradeDesc, qid to setVersion, sign to setExtraInfo and merchantPublicCert to
        // setNotifyUrl. The merge above copies by setter, not by element.
        if (_str.equals("merchantId")) {
            result.setMerchantId(str);
        } else if (_str.equals("merchantName")) {
            result.setOpenTime(str);
        } else if (_str.equals("merchantOrderId")) {
            result.setMerchantOrderId(str);
        } else if (_str.equals("merchantOrderTime")) {
            result.setMerchantOrderTime(str);
        } else if (_str.equals("merchantOrderAmt")) {
            result.setMerchantOrderAmt(str);
        } else if (_str.equals("merchantOrderDesc")) {
            result.setBankName(str);
        } else if (_str.equals("transTimeout")) {
            result.setCardNoMasked(str);
        } else if (_str.equals("backEndUrl")) {
            result.setTradeDesc(str);
        } else if (_str.equals("qid")) {
            result.setVersion(str);
        } else if (_str.equals("sign")) {
            result.setExtraInfo(str);
        } else if (_str.equals("merchantPublicCert")) {
            result.setNotifyUrl(str);
        } else if (_str.equals("subMerchantId")) {
            result.setSubMerchantId(str);
        } else if (_str.equals("respCode")) {
            result.setRespCode(str);
        } else if (_str.equals("respDesc")) {
            result.setRespDesc(str);
        }
    }

    @Override
    public final void onEndElement(String str) {

    }

    @Override
    public final void onDocumentEnd() {

    }

}
