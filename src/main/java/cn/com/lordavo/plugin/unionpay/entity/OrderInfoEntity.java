package cn.com.lordavo.plugin.unionpay.entity;

import java.io.Serializable;

/**
 * Order state for one payment flow. BaseActivity keeps it in Configure.orderInfoEntity and drops
 * it when the result is returned. All values, amounts included, are plain strings with no
 * checking, so null and empty are accepted everywhere.
 */
public final class OrderInfoEntity extends BaseEntity implements Serializable {

    /**
     * 商户号
     */
    private String merchantId;
    /**
     * 子商户号
     */
    private String subMerchantId;
    /**
     * 商户订单号
     */
    private String merchantOrderId;
    /**
     * 商户订单时间
     */
    private String merchantOrderTime;
    /**
     * 商户订单金额
     */
    private String merchantOrderAmt;
    /**
     * finishWithResult copies only merchantId, subMerchantId, merchantOrderId, merchantOrderTime
     * and merchantOrderAmt, plus the response code and text, into the result. None of the fields
     * from here down is returned to the caller.
     */
    private String version;
    private String orderType;
    private String bankId;
    private String terminalNo;
    private String payChannel;
    private String phoneNo;
    private String notifyUrl;
    /**
     * saveId, openTime, checkFlag and similar names also appear in QueryOpenPayOnlineRspEntity and
     * QueryPayKeyEntity. These classes share only BaseEntity, so a field added to one is not in
     * the others.
     */
    private String saveId;
    private String currency;
    private String openTime;
    private String checkFlag;
    private String payPwdStatus;
    private String activateStatus;
    private String openOrderId;
    
    private String cardType;
    
    private String signFlag;
    
    private String subType;
    
    private String tradeDesc;
    
    /**
     * cardNoMasked is kept apart from cardNo; nothing in this class derives one from the other.
     */
    private String cardNoMasked;
    
    private String bankName;
    
    private String extraInfo;

    
    /**
     * Setters store the reference they are given and do no trimming or validation.
     */
    public final String getSaveId() {
        return saveId;
    }
    
    /**
     * @param saveId the saveId to set
     */
    public final void setSaveId(final String saveId) {
        this.saveId = saveId;
    }

    
    /**
     * @return the subMerchantId
     */
    public final String getSubMerchantId() {
        return subMerchantId;
    }

    
    /**
     * @param subMerchantId the subMerchantId to set
     */
    public final void setSubMerchantId(final String subMerchantId) {
        this.subMerchantId = subMerchantId;
    }


    
    /**
     * @return the extraInfo
     */
    public final String getExtraInfo() {
        return extraInfo;
    }


    /**
     * @return the bankName
     */
    public final String getBankName() {
        return bankName;
    }


    /**
     * @return the cardNoMasked
     */
    public final String getCardNoMasked() {
        return cardNoMasked;
    }


    
    /**
     * @param extraInfo the extraInfo to set
     */
    public final void setExtraInfo(final String extraInfo) {
        this.extraInfo = extraInfo;
    }

    
    /**
     * @return the tradeDesc
     */
    public final String getTradeDesc() {
        return tradeDesc;
    }

    
    /**
     * @param bankName the bankName to set
     */
    public final void setBankName(final String bankName) {
        this.bankName = bankName;
    }


    /**
     * @return the payChannel
     */
    public final String getPayChannel() {
        return payChannel;
    }


    
    /**
     * @param cardNoMasked the cardNoMasked to set
     */
    public final void setCardNoMasked(final String cardNoMasked) {
        this.cardNoMasked = cardNoMasked;
    }

    
    /**
     * @param tradeDesc the tradeDesc to set
     */
    public final void setTradeDesc(final String tradeDesc) {
        this.tradeDesc = tradeDesc;
    }

    
    /**
     * @return the merchantId
     */
    public final String getMerchantId() {
        return merchantId;
    }

    
    /**
     * @param payChannel the payChannel to set
     */
    public final void setPayChannel(final String payChannel) {
        this.payChannel = payChannel;
    }


    
    /**
     * @return the openTime
     */
    public final String getOpenTime() {
        return openTime;
    }

    
    /**
     * @param merchantId the merchantId to set
     */
    public final void setMerchantId(final String merchantId) {
        this.merchantId = merchantId;
    }


    
    /**
     * @return the merchantOrderId
     */
    public final String getMerchantOrderId() {
        return merchantOrderId;
    }

    
    /**
     * @param openTime the openTime to set
     */
    public final void setOpenTime(final String openTime) {
        this.openTime = openTime;
    }


    
    /**
     * @return the merchantOrderTime
     */
    public final String getMerchantOrderTime() {
        return merchantOrderTime;
    }

    
    /**
     * @param merchantOrderId the merchantOrderId to set
     */
    public final void setMerchantOrderId(final String merchantOrderId) {
        this.merchantOrderId = merchantOrderId;
    }


    
    /**
     * @return the merchantOrderAmt
     */
    public final String getMerchantOrderAmt() {
        return merchantOrderAmt;
    }

    
    /**
     * @param merchantOrderTime the merchantOrderTime to set
     */
    public final void setMerchantOrderTime(final String merchantOrderTime) {
        this.merchantOrderTime = merchantOrderTime;
    }


    
    /**
     * @return the cardType
     */
    public final String getCardType() {
        return cardType;
    }

    
    /**
     * @param merchantOrderAmt the merchantOrderAmt to set
     */
    public final void setMerchantOrderAmt(final String merchantOrderAmt) {
        this.merchantOrderAmt = merchantOrderAmt;
    }


    
    /**
     * @return the phoneNo
     */
    public final String getPhoneNo() {
        return phoneNo;
    }

    
    /**
     * @param cardType the cardType to set
     */
    public final void setCardType(final String cardType) {
        this.cardType = cardType;
    }


    
    /**
     * @return the checkFlag
     */
    public final String getCheckFlag() {
        return checkFlag;
    }

    
    /**
     * @param phoneNo the phoneNo to set
     */
    public final void setPhoneNo(final String phoneNo) {
        this.phoneNo = phoneNo;
    }


    
    /**
     * @return the payPwdStatus
     */
    public final String getPayPwdStatus() {
        return payPwdStatus;
    }

    
    /**
     * @param checkFlag the checkFlag to set
     */
    public final void setCheckFlag(final String checkFlag) {
        this.checkFlag = checkFlag;
    }


    
    /**
     * @return the activateStatus
     */
    public final String getActivateStatus() {
        return activateStatus;
    }

    
    /**
     * @param payPwdStatus the payPwdStatus to set
     */
    public final void setPayPwdStatus(final String payPwdStatus) {
        this.payPwdStatus = payPwdStatus;
    }


    
    /**
     * @return the openOrderId
     */
    public final String getOpenOrderId() {
        return openOrderId;
    }

    
    /**
     * @param activateStatus the activateStatus to set
     */
    public final void setActivateStatus(final String activateStatus) {
        this.activateStatus = activateStatus;
    }


    
    /**
     * @return the terminalNo
     */
    public final String getTerminalNo() {
        return terminalNo;
    }

    
    /**
     * @param openOrderId the openOrderId to set
     */
    public final void setOpenOrderId(final String openOrderId) {
        this.openOrderId = openOrderId;
    }


    
    /**
     * @return the notifyUrl
     */
    public final String getNotifyUrl() {
        return notifyUrl;
    }

    
    /**
     * @param terminalNo the terminalNo to set
     */
    public final void setTerminalNo(final String terminalNo) {
        this.terminalNo = terminalNo;
    }


    
    /**
     * @return the version
     */
    public final String getVersion() {
        return version;
    }

    
    /**
     * @param notifyUrl the notifyUrl to set
     */
    public final void setNotifyUrl(final String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }


    
    /**
     * @return the orderType
     */
    public final String getOrderType() {
        return orderType;
    }

    
    /**
     * @param version the version to set
     */
    public final void setVersion(final String version) {
        this.version = version;
    }


    /**
     * @return the bankId
     */
    public final String getBankId() {
        return bankId;
    }


    /**
     * @return the currency
     */
    public final String getCurrency() {
        return currency;
    }


    
    /**
     * @param orderType the orderType to set
     */
    public final void setOrderType(final String orderType) {
        this.orderType = orderType;
    }
    
    /**
     * @return the subType
     */
    public final String getSubType() {
        return subType;
    }


    
    /**
     * @return the signFlag
     */
    public final String getSignFlag() {
        return signFlag;
    }

    
    /**
     * @param bankId the bankId to set
     */
    public final void setBankId(final String bankId) {
        this.bankId = bankId;
    }
    


    /**
     * @param signFlag the signFlag to set
     */
    public final void setSignFlag(final String signFlag) {
        this.signFlag = signFlag;
    }

    /**
     * Fields declared down here are still ordinary members. None is transient, so cardNo, smsCode
     * and pin are all part of the serialized form.
     */
    private String cardNo;

    public final String getCardNo() {
        return cardNo;
    }

    public final void setCardNo(final String cardNo) {
        this.cardNo = cardNo;
    }

    private String smsCode;

    public final String getSmsCode() {
        return smsCode;
    }

    public final void setSmsCode(final String smsCode) {
        this.smsCode = smsCode;
    }

    /**
     * pin and smsCode live as long as this entity; finishWithResult drops the entity when the flow
     * ends.
     */
    private String pin;

    public final String getPin() {
        return pin;
    }

    public final void setPin(final String pin) {
        this.pin = pin;
    }
}
