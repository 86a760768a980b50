/*
 * Gson model of the earnings block on the account screen: the withdrawable amount, total savings,
 * a text, a withdrawal page address and a list of labelled values. equals and hashCode cover all
 * five fields.
 */
package com.mitara.ztq.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * 我的页面的收益信息
 */
public class UserProfit {

    /**
     * The amounts are stored as parsed, with no rounding. This one is a double, while saveMoney is
     * a float.
     */
    @SerializedName("okFee")
    private double okFee; // 可提现金额

    @SerializedName("saveMoney")
    private float saveMoney; // 累计省钱

    @SerializedName("wenZi")
    private String wenZi;

    @SerializedName("tiXianUrl")
    private String tiXianUrl; // 提现页面

    /**
     * Compared with List.equals, which checks UserProfitItem.equals element by element, in order.
     */
    @SerializedName("profitItemList")
    private List<UserProfitItem> profitItemList;

    public double getOkFee() {
        return okFee;
    }

    public void setOkFee(double okFee) {
        this.okFee = okFee;
    }

    public float getSaveMoney() {
        return saveMoney;
    }

    public void setSaveMoney(float saveMoney) {
        this.saveMoney = saveMoney;
    }

    public String getWenZi() {
        return wenZi;
    }

    public void setWenZi(String wenZi) {
        this.wenZi = wenZi;
    }

    public String getTiXianUrl() {
        return tiXianUrl;
    }

    public void setTiXianUrl(String tiXianUrl) {
        this.tiXianUrl = tiXianUrl;
    }

    public List<UserProfitItem> getProfitItemList() {
        return profitItemList;
    }

    public void setProfitItemList(List<UserProfitItem> profitItemList) {
        this.profitItemList = profitItemList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserProfit that = (UserProfit) o;
        // Uses Double.compare and Float.compare rather than ==, so NaN equals NaN and 0.0 differs
        // from -0.0. This matches the boxed values that Objects.hash uses in hashCode.
        return Double.compare(that.okFee, okFee) == 0 &&
                Float.compare(that.saveMoney, saveMoney) == 0 &&
                Objects.equals(wenZi, that.wenZi) &&
                Objects.equals(tiXianUrl, that.tiXianUrl) &&
                Objects.equals(profitItemList, that.profitItemList);
    }

    @Override
    public int hashCode() {
        return Objects.hash(okFee, saveMoney, wenZi, tiXianUrl, profitItemList);
    }

    @Override
    public String toString() {
        // Prints the list through each UserProfitItem.toString.
        return "UserProfit{" +
                "okFee=" + okFee +
                ", saveMoney=" + saveMoney +
                ", wenZi='" + wenZi + '\'' +
                ", tiXianUrl='" + tiXianUrl + '\'' +
                ", profitItemList=" + profitItemList +
                '}';
    }
}
