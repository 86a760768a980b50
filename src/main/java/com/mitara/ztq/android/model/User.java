/*
 * Gson model of the user returned by login or registration: id, access token, profile and binding
 * flags. equals and hashCode cover all nine fields, so a refreshed copy that differs in any one of
 * them, the token included, is not equal to the old one. phoneNumber, passwordSet and wechatBound
 * have getters but no setters, so only Gson fills them.
 */
package com.mitara.ztq.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * 登录/注册返回的用户
 */
public class User {

    /**
     * A primitive long, so a missing userId key parses as 0.
     */
    @SerializedName("userId")
    private long userId;

    @SerializedName("accessToken")
    private String accessToken;

    @SerializedName("nickName")
    private String nickName;

    @SerializedName("headUrl")
    private String headUrl;

    @SerializedName("invitationCode")
    private String invitationCode;

    @SerializedName("invitationUserId")
    private String invitationUserId;

    @SerializedName("phoneNumber")
    private String phoneNumber; // 绑定的手机号，"" 为未绑定

    @SerializedName("passwordSet")
    private boolean passwordSet;

    @SerializedName("wechatBound")
    private boolean wechatBound;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public String getInvitationUserId() {
        return invitationUserId;
    }

    public void setInvitationUserId(String invitationUserId) {
        this.invitationUserId = invitationUserId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public boolean isPasswordSet() {
        return passwordSet;
    }

    public boolean isWechatBound() {
        return wechatBound;
    }

    /**
     * Uses a getClass() comparison rather than instanceof, so a subclass instance never equals a
     * plain User.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        User that = (User) o;
        // Strings are compared with Objects.equals, so two nulls are equal and a null never equals
        // a value.
        return userId == that.userId &&
                Objects.equals(accessToken, that.accessToken) &&
                Objects.equals(nickName, that.nickName) &&
                Objects.equals(headUrl, that.headUrl) &&
                Objects.equals(invitationCode, that.invitationCode) &&
                Objects.equals(invitationUserId, that.invitationUserId) &&
                Objects.equals(phoneNumber, that.phoneNumber) &&
                passwordSet == that.passwordSet &&
                wechatBound == that.wechatBound;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal users always have equal hashes.
        return Objects.hash(userId, accessToken, nickName, headUrl, invitationCode, invitationUserId, phoneNumber, passwordSet, wechatBound);
    }

    @Override
    public String toString() {
        // Prints every field, accessToken and phoneNumber included, and shows null strings as
        // 'null'.
        return "User{" +
                "userId=" + userId +
                ", accessToken='" + accessToken + '\'' +
                ", nickName='" + nickName + '\'' +
                ", headUrl='" + headUrl + '\'' +
                ", invitationCode='" + invitationCode + '\'' +
                ", invitationUserId='" + invitationUserId + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", passwordSet=" + passwordSet +
                ", wechatBound=" + wechatBound +
                '}';
    }
}
