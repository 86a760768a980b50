/*
 * One home-page headline: the message text and the URL it links to, both read by Gson from keys of
 * the same name.
 */
package com.mitara.ztq.android.model;

import com.google.gson.annotations.SerializedName;

/**
 * 首页头条
 */
public class IndexTopLine {

    @SerializedName("message")
    private String message;

    @SerializedName("url")
    private String url;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
