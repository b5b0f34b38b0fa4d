package cn.com.lordavo.plugin.unionpay.entity;

import java.util.List;

/**
 * 查询回参实体
 */
public final class QueryEntity extends BaseEntity {
    /**
     * 绑卡返回的记录号
     */
    private String recordId;

    /** 状态 */
    private String statusText;

    /** 银行列表 */
    private List items;
    
    /**
     * 卡性质
     */
    private String issuer;

    /**
     * 银行英文代码
     */
    private String bankCode;

    /**
     * 银行名称
     */
    private String bankName;

    /**
     * 保留域
     */
    private String reserved;

    /**
     * 手机号码
     */
    private String mobile;

    /**
     * 持卡人姓名
     */
    private String cardHolder;

    /**
     * 有效期
     */
    private String expireDate;

    /**
     * 备注
     */
    private String remark;


    /**
     * @param items
     *            the items to set
     */
    public final void setItems(final List items) {
        // Raw List, as in EntryListEntity; the element type is whatever the caller filled it with.
        this.items = items;
    }

    /**
     * @return the items
     */
    public final List getItems() {
        return items;
    }

    /**
     * @return the issuer
     */
    public final String getIssuer() {
        return issuer;
    }


    /**
     * @return the remark
     */
    public final String getRemark() {
        return remark;
    }

    /**
     * @return the statusText
     */
    public final String getStatusText() {
        return statusText;
    }

    /**
     * @param issuer
     *            the issuer to set
     */
    public final void setIssuer(final String issuer) {
        this.issuer = issuer;
    }

    /**
     * @return the expireDate
     */
    public final String getExpireDate() {
        return expireDate;
    }

    /**
     * @param remark
     *            the remark to set
     */
    public final void setRemark(final String remark) {
        this.remark = remark;
    }

    /**
     * @return the bankName
     */
    public final String getBankName() {
        return bankName;
    }

    /**
     * @param statusText
     *            the statusText to set
     */
    public final void setStatusText(final String statusText) {
        this.statusText = statusText;
    }

    /**
     * @return the bankCode
     */
    public final String getBankCode() {
        return bankCode;
    }

    /**
     * @param expireDate
     *            the expireDate to set
     */
    public final void setExpireDate(final String expireDate) {
        this.expireDate = expireDate;
    }

    /**
     * @return the mobile
     */
    public final String getMobile() {
        return mobile;
    }

    /**
     * @param bankName
     *            the bankName to set
     */
    public final void setBankName(final String bankName) {
        this.bankName = bankName;
    }


    /**
     * @param bankCode
     *            the bankCode to set
     */
    public final void setBankCode(final String bankCode) {
        this.bankCode = bankCode;
    }



    /**
     * @return the cardHolder
     */
    public final String getCardHolder() {
        return cardHolder;
    }


    /**
     * @param mobile
     *            the mobile to set
     */
    public final void setMobile(final String mobile) {
        this.mobile = mobile;
    }


    /**
     * @param recordId
     *            the recordId to set
     */
    public final void setRecordId(final String recordId) {
        this.recordId = recordId;
    }

    /**
     * @param cardHolder
     *            the cardHolder to set
     */
    public final void setCardHolder(final String cardHolder) {
        this.cardHolder = cardHolder;
    }


    /**
     * @param reserved
     *            the reserved to set
     */
    public final void setReserved(final String reserved) {
        this.reserved = reserved;
    }

    /**
     * keyUpdateFlag is the only key-related value with a field of its own; the others below reuse
     * existing fields.
     */
    private String keyUpdateFlag;

    public final String getKeyUpdateFlag() {
        return keyUpdateFlag;
    }

    public final void setKeyUpdateFlag(final String keyUpdateFlag) {
        this.keyUpdateFlag = keyUpdateFlag;
    }

    /**
     * These getters read other fields under new names, so one parsed response can also carry key
     * data: terminal number from mobile, pubVersion from bankName, publicKey from bankCode,
     * quanPubVersion from statusText, quanPublicKey from expireDate, payPwdPubVersion from issuer
     * and payPwdPublicKey from remark. Changing how any of those fields is filled changes these
     * values too.
     */
    public final String getTerminalNo() {
        return mobile;
    }

    public final String getPubVersion() {
        return bankName;
    }

    public final String getPublicKey() {
        return bankCode;
    }

    public final String getQuanPubVersion() {
        return statusText;
    }

    public final String getQuanPublicKey() {
        return expireDate;
    }

    public final String getPayPwdPubVersion() {
        return issuer;
    }

    public final String getPayPwdPublicKey() {
        return remark;
    }
}
