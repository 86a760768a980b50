/*
 * Gson model of the account screen's user data: a nested User plus partner level, partner title
 * and Alipay account state. Equality is by value and reaches into User.equals, so any change in a
 * nested user field also makes two UserInfo objects unequal.
 */
package com.mitara.ztq.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * 我的页面的用户信息：用户和合伙人等级
 */
public class UserInfo {

    @SerializedName("user")
    private User user;

    @SerializedName("parnerId")
    private int parnerId; // 合伙人等级

    @SerializedName("parnter")
    private String parnter; // 合伙人称号

    @SerializedName("alipayAccount")
    private String alipayAccount; // 支付宝账号，"" 为未设置

    @SerializedName("alipayUrl")
    private String alipayUrl; // 设置支付宝账号的页面

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public int getParnerId() {
        return parnerId;
    }

    public void setParnerId(int parnerId) {
        this.parnerId = parnerId;
    }

    public String getParnter() {
        return parnter;
    }

    public void setParnter(String parnter) {
        this.parnter = parnter;
    }

    /**
     * alipayAccount and alipayUrl have no setters, so only Gson fills them.
     */
    public String getAlipayAccount() {
        return alipayAccount;
    }

    public String getAlipayUrl() {
        return alipayUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserInfo that = (UserInfo) o;
        // user goes through Objects.equals, which calls User.equals when both users are non-null.
        return Objects.equals(user, that.user) &&
                parnerId == that.parnerId &&
                Objects.equals(parnter, that.parnter) &&
                Objects.equals(alipayAccount, that.alipayAccount) &&
                Objects.equals(alipayUrl, that.alipayUrl);
    }

    @Override
    public int hashCode() {
        // Objects.hash calls user.hashCode, which keeps it consistent with equals.
        return Objects.hash(user, parnerId, parnter, alipayAccount, alipayUrl);
    }

    @Override
    public String toString() {
        return "UserInfo{" +
                "user=" + user +
                ", parnerId=" + parnerId +
                ", parnter='" + parnter + '\'' +
                ", alipayAccount='" + alipayAccount + '\'' +
                ", alipayUrl='" + alipayUrl + '\'' +
                '}';
    }
}
