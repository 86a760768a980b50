/*
 * Red-packet amounts parsed by Gson and passed through a Bundle as a Parcelable. Both amounts stay
 * strings exactly as the server sent them. The Parcel constructor and writeToParcel must handle
 * the fields in the same order.
 */
package com.mitara.ztq.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 填写邀请码后得到的红包；放进 Bundle 传给红包弹窗，所以是 Parcelable
 */
public class RedPacket implements Parcelable {

    @SerializedName("userHbMoney")
    private String userHbMoney; // 自己得到的金额（元）

    @SerializedName("inviteUserHbMoney")
    private String inviteUserHbMoney; // 邀请人得到的金额（元）

    public RedPacket() {
    }

    /**
     * Reads the two strings in the order writeToParcel writes them; changing either order would
     * swap the two amounts.
     */
    protected RedPacket(Parcel in) {
        userHbMoney = in.readString();
        inviteUserHbMoney = in.readString();
    }

    /**
     * Android finds this field by its exact name, CREATOR, when it rebuilds the object from a
     * Parcel, so it must stay public static final.
     */
    public static final Creator<RedPacket> CREATOR = new Creator<RedPacket>() {
        @Override
        public RedPacket createFromParcel(Parcel in) {
            return new RedPacket(in);
        }

        @Override
        public RedPacket[] newArray(int size) {
            return new RedPacket[size];
        }
    };

    public String getUserHbMoney() {
        return userHbMoney;
    }

    public void setUserHbMoney(String userHbMoney) {
        this.userHbMoney = userHbMoney;
    }

    public String getInviteUserHbMoney() {
        return inviteUserHbMoney;
    }

    public void setInviteUserHbMoney(String inviteUserHbMoney) {
        this.inviteUserHbMoney = inviteUserHbMoney;
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userHbMoney);
        dest.writeString(inviteUserHbMoney);
    }
}
