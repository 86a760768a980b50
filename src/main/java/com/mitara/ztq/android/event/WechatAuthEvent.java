/*
 * Mutable authorization result holding a success flag and an auth code string, both of which can
 * be replaced through setters.
 */
package com.mitara.ztq.android.event;

public class WechatAuthEvent {

    private boolean isSuccess;
    private String AuthCode;

    public WechatAuthEvent(boolean isSuccess, String authCode) {
        this.isSuccess = isSuccess;
        // The field is named AuthCode, so it differs from the authCode parameter without needing a
        // this prefix.
        AuthCode = authCode;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public String getAuthCode() {
        return AuthCode;
    }

    public void setAuthCode(String authCode) {
        AuthCode = authCode;
    }
}
