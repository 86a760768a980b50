/*
 * One Me-page menu entry parsed by Gson: an identifier, a display name and an icon, plus a URL and
 * an isWeb switch between a web target and a local one.
 */
package com.mitara.ztq.android.model;

import com.google.gson.annotations.SerializedName;

/**
 * 我的页面菜单项；isWeb 为 1 时打开 url，否则按 ident 打开本地页面
 */
public class MeMenuItem {

    @SerializedName("ident")
    private String ident;

    @SerializedName("name")
    private String name;

    @SerializedName("icon")
    private String icon;

    /**
     * An int that defaults to 0 when absent; the class comment ties only the value 1 to opening
     * url.
     */
    @SerializedName("isWeb")
    private int isWeb;

    @SerializedName("url")
    private String url;

    public String getIdent() {
        return ident;
    }

    public void setIdent(String ident) {
        this.ident = ident;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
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
