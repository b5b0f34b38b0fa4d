package cn.com.lordavo.plugin.unionpay.entity;

/**
 * 支付参数。
 */
public final class PayParams {

    /**
     * 商户号。
     */
    private String merchantNo;

    /**
     * 订单号。
     */
    private String orderNo;

    /**
     * 金额。
     */
    private String amount;

    
    /**
     * @return the merchantNo
     */
    public final String getMerchantNo() {
        // Unlike the entity classes, this class is not Serializable, so it cannot be put in a
        // Bundle as a Serializable. The amount is held as text with no format check.
        return merchantNo;
    }

    
    /**
     * @param merchantNo the merchantNo to set
     */
    public final void setMerchantNo(final String merchantNo) {
        this.merchantNo = merchantNo;
    }

    
    /**
     * @return the orderNo
     */
    public final String getOrderNo() {
        return orderNo;
    }

    
    /**
     * @param orderNo the orderNo to set
     */
    public final void setOrderNo(final String orderNo) {
        this.orderNo = orderNo;
    }

    
    /**
     * @return the amount
     */
    public final String getAmount() {
        return amount;
    }

    
    /**
     * @param amount the amount to set
     */
    public final void setAmount(final String amount) {
        this.amount = amount;
    }

}
