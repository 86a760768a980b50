/*
 * Gson-mapped share details made of a picture path, a message and a URL, each a nullable string.
 * The equals and hashCode methods are written out by hand with null checks, and the result matches
 * Objects.equals and Objects.hash over the same three fields in order.
 */
package com.mitara.ztq.android.model;

import com.google.gson.annotations.SerializedName;

public class GoodsShareInfo {

    @SerializedName("picPath")
    private String picPath;

    @SerializedName("message")
    private String message;

    /**
     * The annotation string, not the field name, decides which JSON key fills this field, so it
     * must match the server's spelling exactly.
     */
    @SerializedName("becomeParnterUrl")
    private String becomePartnerUrl;

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getBecomePartnerUrl() {
        return becomePartnerUrl;
    }

    public void setBecomePartnerUrl(String becomePartnerUrl) {
        this.becomePartnerUrl = becomePartnerUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GoodsShareInfo that = (GoodsShareInfo) o;

        // A null field equals only a null field. Otherwise String.equals decides, and a mismatch
        // returns false early.
        if (picPath != null ? !picPath.equals(that.picPath) : that.picPath != null) return false;
        if (message != null ? !message.equals(that.message) : that.message != null) return false;
        return becomePartnerUrl != null ? becomePartnerUrl.equals(that.becomePartnerUrl) : that.becomePartnerUrl == null;
    }

    @Override
    public int hashCode() {
        // Null fields contribute 0, and each step multiplies by 31 before adding the next field.
        // Equal objects therefore always hash alike.
        int result = picPath != null ? picPath.hashCode() : 0;
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (becomePartnerUrl != null ? becomePartnerUrl.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "GoodsShareInfo{" +
                "picPath='" + picPath + '\'' +
                ", message='" + message + '\'' +
                ", becomePartnerUrl='" + becomePartnerUrl + '\'' +
                '}';
    }
}
