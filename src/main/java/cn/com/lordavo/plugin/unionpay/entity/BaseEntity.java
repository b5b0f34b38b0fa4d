package cn.com.lordavo.plugin.unionpay.entity;

import java.io.Serializable;

/**
 * Common response fields inherited by every entity. No serialVersionUID is declared, so Java
 * derives one from the class shape, and it changes whenever fields change.
 */
public class BaseEntity implements Serializable {
    /**
     * 请求/应答校验签名
     */
    private String signature;
    /**
     * 响应码
     */
    private String respCode;

    /**
     * 响应码描述
     */
    private String respDesc;

    /**
     * 备注
     */
    private String memo;

    /**
     * @return the respCode
     */
    public final String getRespCode() {
        return respCode;
    }

    /**
     * @param signature the signature to set
     */
    public final void setSignature(final String signature) {
        this.signature = signature;
    }

    /**
     * @return the respDesc
     */
    public final String getRespDesc() {
        return respDesc;
    }

    /**
     * @param memo the memo to set
     */
    public final void setMemo(final String memo) {
        this.memo = memo;
    }

    /**
     * @param respCode the respCode to set
     */
    public final void setRespCode(final String respCode) {
        this.respCode = respCode;
    }

    /**
     * @param respDesc the respDesc to set
     */
    public final void setRespDesc(final String respDesc) {
        this.respDesc = respDesc;
    }

}
