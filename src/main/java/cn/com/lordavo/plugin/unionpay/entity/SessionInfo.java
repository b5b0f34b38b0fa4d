package cn.com.lordavo.plugin.unionpay.entity;

import java.io.Serializable;

/**
 * Session data kept outside BaseEntity, so it has no response code or signature. It is
 * Serializable with no transient fields, so sessionKey and token are part of its serialized form.
 */
public final class SessionInfo implements Serializable {

    /**
     * 会话key
     */
    private String sessionKey;

    /**
     * 登录号/用户号
     */
    private String userId;
    
    /**
     * 终端唯一标识
     */
    private String deviceId;
    
    private String token;

    /**
     * @return the sessionKey
     */
    public final String getSessionKey() {
        return sessionKey;
    }

    /**
     * @param sessionKey
     *            the sessionKey to set
     */
    public final void setSessionKey(final String sessionKey) {
        this.sessionKey = sessionKey;
    }

    /**
     * @return the userId
     */
    public final String getUserId() {
        return userId;
    }

    /**
     * @param userId
     *            the userId to set
     */
    public final void setUserId(final String userId) {
        this.userId = userId;
    }

    
    /**
     * @return the deviceId
     */
    public final String getDeviceId() {
        return deviceId;
    }

    
    /**
     * @param deviceId the deviceId to set
     */
    public final void setDeviceId(final String deviceId) {
        this.deviceId = deviceId;
    }

    
    /**
     * @return the token
     */
    public final String getToken() {
        return token;
    }

    
    /**
     * @param token the token to set
     */
    public final void setToken(final String token) {
        this.token = token;
    }

}
