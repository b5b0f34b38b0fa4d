package cn.com.lordavo.plugin.unionpay.entity;

/**
 * 查询支付密钥实体类
 */
public final class QueryPayKeyEntity extends BaseEntity {

    /**
     * 脱敏卡号
     */
    private String cardNo;

    /**
     * 银行名称
     */
    private String bankName;

    /**
     * 检测标识
     */
    private String checkFlag;

    /**
     * 激活状态
     */
    private String activateStatus;

    /**
     * 卡类型
     */
    private String cardType;

    /**
     * 支付密码状态
     */
    private String payPwdStatus;

    /**
     * 在线支付开通时间
     */
    private String openTime;

    /**
     * 在线支付开通订单号
     */
    private String openOrderId;

    /**
     * 记录号
     */
    private String saveId;

    /**
     * 商户号
     */
    private String merchantId;

    /**
     * 签约手机号
     */
    private String phoneNo;

    /**
     * @return the phoneNo
     */
    public final String getPhoneNo() {
        // Every field, null included, is stored and returned exactly as given.
        return phoneNo;
    }

    /**
     * @return the cardNo
     */
    public final String getCardNo() {
        return cardNo;
    }

    /**
     * @return the bankName
     */
    public final String getBankName() {
        return bankName;
    }

    /**
     * @param phoneNo
     *            the phoneNo to set
     */
    public final void setPhoneNo(final String phoneNo) {
        this.phoneNo = phoneNo;
    }

    /**
     * @return the cardType
     */
    public final String getCardType() {
        return cardType;
    }

    /**
     * @param cardNo
     *            the cardNo to set
     */
    public final void setCardNo(final String cardNo) {
        this.cardNo = cardNo;
    }

    /**
     * @return the saveId
     */
    public final String getSaveId() {
        // saveId also exists in OrderInfoEntity and QueryOpenPayOnlineRspEntity, and each class
        // keeps its own copy.
        return saveId;
    }

    /**
     * @param bankName
     *            the bankName to set
     */
    public final void setBankName(final String bankName) {
        this.bankName = bankName;
    }

    /**
     * @return the merchantId
     */
    public final String getMerchantId() {
        return merchantId;
    }

    /**
     * @param cardType
     *            the cardType to set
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
     * @param saveId
     *            the saveId to set
     */
    public final void setSaveId(final String saveId) {
        this.saveId = saveId;
    }

    /**
     * @return the activateStatus
     */
    public final String getActivateStatus() {
        return activateStatus;
    }

    /**
     * @param merchantId
     *            the merchantId to set
     */
    public final void setMerchantId(final String merchantId) {
        this.merchantId = merchantId;
    }

    /**
     * @return the payPwdStatus
     */
    public final String getPayPwdStatus() {
        return payPwdStatus;
    }

    /**
     * @param checkFlag
     *            the checkFlag to set
     */
    public final void setCheckFlag(final String checkFlag) {
        this.checkFlag = checkFlag;
    }

    /**
     * @return the openOrderId
     */
    public final String getOpenOrderId() {
        return openOrderId;
    }

    /**
     * @param activateStatus
     *            the activateStatus to set
     */
    public final void setActivateStatus(final String activateStatus) {
        this.activateStatus = activateStatus;
    }

    /**
     * @return the openTime
     */
    public final String getOpenTime() {
        return openTime;
    }

    /**
     * @param payPwdStatus
     *            the payPwdStatus to set
     */
    public final void setPayPwdStatus(final String payPwdStatus) {
        this.payPwdStatus = payPwdStatus;
    }

    /**
     * @param openOrderId
     *            the openOrderId to set
     */
    public final void setOpenOrderId(final String openOrderId) {
        this.openOrderId = openOrderId;
    }

    /**
     * @param openTime
     *            the openTime to set
     */
    public final void setOpenTime(final String openTime) {
        this.openTime = openTime;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String toString() {
        // Covers every field declared above it but not payKey or payKeyId, so the key values never
        // appear in this string.
        return "QueryPayKeyEntity [cardNo=" + cardNo + ", bankName=" + bankName + ", activateStatus=" + activateStatus + ", cardType=" + cardType
                + ", checkFlag=" + checkFlag + ", payPwdStatus=" + payPwdStatus + ", openOrderId=" + openOrderId + ", openTime=" + openTime + ", saveId="
                + saveId + ", merchantId=" + merchantId + ", phoneNo=" + phoneNo + "]";
    }

    /**
     * Only setters exist for these two fields here; no method in this class reads them back.
     */
    private String payKey;
    private String payKeyId;

    public final void setPayKey(final String payKey) {
        this.payKey = payKey;
    }

    public final void setPayKeyId(final String payKeyId) {
        this.payKeyId = payKeyId;
    }
}
