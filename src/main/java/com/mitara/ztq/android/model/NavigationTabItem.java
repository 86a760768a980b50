/*
 * One server-sent bottom tab: its label, a url that is either a web address or a page identifier,
 * an isUseWeb switch, and icon URLs for the normal and selected states.
 */
package com.mitara.ztq.android.model;

import com.google.gson.annotations.SerializedName;

/**
 * 底部导航的一个标签；isUseWeb 为 1 时 url 是网页，否则是页面标识
 */
public class NavigationTabItem {

    @SerializedName("name")
    private String name;

    @SerializedName("url")
    private String url;

    /**
     * An int that defaults to 0 when absent; the class comment makes only 1 mark url as a web
     * page.
     */
    @SerializedName("isUseWeb")
    private int isUseWeb;

    /**
     * Paired with selectedIcon, giving one image per tab state.
     */
    @SerializedName("normalIcon")
    private String normalIcon;

    @SerializedName("selectedIcon")
    private String selectedIcon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIsUseWeb() {
        return isUseWeb;
    }

    public void setIsUseWeb(int isUseWeb) {
        this.isUseWeb = isUseWeb;
    }

    public String getNormalIcon() {
        return normalIcon;
    }

    public void setNormalIcon(String normalIcon) {
        this.normalIcon = normalIcon;
    }

    public String getSelectedIcon() {
        return selectedIcon;
    }

    public void setSelectedIcon(String selectedIcon) {
        this.selectedIcon = selectedIcon;
    }
}
