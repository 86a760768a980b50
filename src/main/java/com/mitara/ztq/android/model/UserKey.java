/*
 * Holds the login credentials the client keeps, built through setters. Per the class note,
 * accessId and accessToken are sent as request headers. It also carries a login type, a Taobao
 * token and whether the invite-code tip has been shown.
 */
package com.mitara.ztq.android.model;

/**
 * 登录凭证；accessId/accessToken 作为请求头发送
 */
public class UserKey {

    private String accessId;
    private String accessToken;
    /**
     * An int code whose values are not defined in this class; 0 until set.
     */
    private int loginType;
    /**
     * Kept apart from accessToken, which is the app's own credential.
     */
    private String tbAccessToken;
    private boolean hasShowInviteTip; // 是否已提示过邀请码

    public String getAccessId() {
        return accessId;
    }

    public void setAccessId(String accessId) {
        this.accessId = accessId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getTbAccessToken() {
        return tbAccessToken;
    }

    public void setTbAccessToken(String tbAccessToken) {
        this.tbAccessToken = tbAccessToken;
    }

    public boolean isHasShowInviteTip() {
        return hasShowInviteTip;
    }

    public void setHasShowInviteTip(boolean hasShowInviteTip) {
        this.hasShowInviteTip = hasShowInviteTip;
    }
}
