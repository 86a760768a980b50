/*
 * Gson model of a welfare entry: a picture, content, name, title and a link, plus openType, which
 * says how the link opens. Per the class note, openType 2 opens the link in an in-app page and 3
 * in the system browser.
 */
package com.mitara.ztq.android.model;

import com.google.gson.annotations.SerializedName;

/**
 * 福利；openType 2 应用内网页，3 系统浏览器
 */
public class Welfare {

    @SerializedName("picUrl")
    private String picUrl;

    @SerializedName("content")
    private String content;

    @SerializedName("name")
    private String name;

    @SerializedName("title")
    private String title;

    /**
     * A primitive int, so an absent key becomes 0, a value the class note gives no meaning.
     */
    @SerializedName("openType")
    private int openType;

    /**
     * The target that is opened in the way openType selects.
     */
    @SerializedName("url")
    private String url;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
