package cn.com.lordavo.plugin.unionpay.entity;

import java.io.Serializable;

/**
 * Response to the open-status query. It shares only BaseEntity with QueryPayKeyEntity and
 * OrderInfoEntity, so fields with the same names are kept separately in each class.
 */
public final class QueryOpenPayOnlineRspEntity extends BaseEntity implements Serializable {

    /**
     * 请求时的终端号
     */
    private String terminalNo;

    /**
     * 记录号
     */
    private String saveId;

    /**
     * 商户号
     */
    private String merchantId;

    /**
     * 在线支付开通订单号
     */
    private String openOrderId;

    /**
     * 在线支付开通时间
     */
    private String openTime;

    /**
     * 脱敏卡号
     */
    private String cardNo;

    /**
     * 支付密码状态
     */
    private String payPwdStatus;

    /**
     * 激活状态
     */
    private String activateStatus;

    /**
     * 检测标识
     */
    private String checkFlag;

    /**
     * checkFlag has a getter and setter like the other fields, but toString leaves it out.
     */
    public final String getCheckFlag() {
        return checkFlag;
    }

    /**
     * @return the saveId
     */
    public final String getSaveId() {
        return saveId;
    }

    /**
     * @return the activateStatus
     */
    public final String getActivateStatus() {
        return activateStatus;
    }

    /**
     * @param checkFlag
     *            the checkFlag to set
     */
    public final void setCheckFlag(final String checkFlag) {
        this.checkFlag = checkFlag;
    }

    /**
     * @param terminalNo
     *            the terminalNo to set
     */
    public final void setTerminalNo(final String terminalNo) {
        this.terminalNo = terminalNo;
    }

    /**
     * @param saveId
     *            the saveId to set
     */
    public final void setSaveId(final String saveId) {
        this.saveId = saveId;
    }

    /**
     * @param merchantId
     *            the merchantId to set
     */
    public final void setMerchantId(final String merchantId) {
        this.merchantId = merchantId;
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
     * @param cardNo
     *            the cardNo to set
     */
    public final void setCardNo(final String cardNo) {
        this.cardNo = cardNo;
    }

    /**
     * @param payPwdStatus
     *            the payPwdStatus to set
     */
    public final void setPayPwdStatus(final String payPwdStatus) {
        this.payPwdStatus = payPwdStatus;
    }

    /**
     * @param activateStatus
     *            String to set
     */
    public final void setActivateStatus(final String activateStatus) {
        this.activateStatus = activateStatus;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String toString() {
        // Leaves out checkFlag, openStatus, payKey and payKeyId, and prints cardNo exactly as
        // stored.
        return "QueryOpenPayOnlineRspEntity [terminalNo=" + terminalNo + ", saveId=" + saveId + ", merchantId=" + merchantId + ", openOrderId="
                + openOrderId + ", openTime=" + openTime + ", cardNo=" + cardNo + ", payPwdStatus=" + payPwdStatus + ", activateStatus=" + activateStatus
                + "]";
    }

    private String openStatus;

    public final String getOpenStatus() {
        return openStatus;
    }

    public final void setOpenStatus(final String openStatus) {
        this.openStatus = openStatus;
    }

    /**
     * Here payKey and payKeyId can be read back, while QueryPayKeyEntity only offers setters for
     * the same names.
     */
    private String payKey;

    public final String getPayKey() {
        return payKey;
    }

    public final void setPayKey(final String payKey) {
        this.payKey = payKey;
    }

    private String payKeyId;

    public final String getPayKeyId() {
        return payKeyId;
    }

    public final void setPayKeyId(final String payKeyId) {
        this.payKeyId = payKeyId;
    }
}
