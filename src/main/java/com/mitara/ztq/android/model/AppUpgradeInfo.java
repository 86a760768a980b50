/*
 * Gson model of an upgrade notice; each field reads the JSON key of the same name through
 * @SerializedName, and the setters let code fill one by hand.
 */
package com.mitara.ztq.android.model;

import com.google.gson.annotations.SerializedName;

/**
 * 版本升级信息；method 1 普通升级，2 强制升级
 */
public class AppUpgradeInfo {

    /**
     * Version text as sent; nothing here parses or compares it.
     */
    @SerializedName("lastVersion")
    private String lastVersion;

    /**
     * Besides the codes 1 and 2, a missing key leaves Gson's default 0, which matches neither
     * code.
     */
    @SerializedName("method")
    private int method;

    @SerializedName("head")
    private String head;

    @SerializedName("content")
    private String content;

    @SerializedName("url")
    private String url;

    public String getLastVersion() {
        return lastVersion;
    }

    public void setLastVersion(String lastVersion) {
        this.lastVersion = lastVersion;
    }

    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
