/*
 * Home-page navigation card parsed by Gson: a title and image, plus either a web URL or a key
 * naming a local page.
 */
package com.mitara.ztq.android.model;

import com.google.gson.annotations.SerializedName;

/**
 * 首页导航卡片；isWeb 为 1 时打开 url，否则按 key 打开本地页面
 */
public class IndexNavigationCardViewItem {

    @SerializedName("key")
    private String key;

    @SerializedName("title")
    private String title;

    @SerializedName("image")
    private String image;

    /**
     * Stored as an int rather than a boolean, so any value other than 1 falls under the local-page
     * case in the class comment, including the 0 left when the JSON omits the key.
     */
    @SerializedName("isWeb")
    private int isWeb;

    @SerializedName("url")
    private String url;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getIsWeb() {
        return isWeb;
    }

    public void setIsWeb(int isWeb) {
        this.isWeb = isWeb;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
