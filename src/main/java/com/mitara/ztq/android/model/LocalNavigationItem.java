/*
 * Built-in bottom-navigation tab: a name, a URL, an icon resource and the colors for the tab text.
 */
package com.mitara.ztq.android.model;

import android.content.res.ColorStateList;

/**
 * 本地默认的底部导航标签
 */
public class LocalNavigationItem {

    private String name;
    private String url;
    /**
     * An Android resource ID packaged with the app, not a URL, unlike the icons in
     * NavigationTabItem.
     */
    private int iconRes;
    /**
     * A ColorStateList, so one value can give the text different colors in the selected and normal
     * states.
     */
    private ColorStateList textColor;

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

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public ColorStateList getTextColor() {
        return textColor;
    }

    public void setTextColor(ColorStateList textColor) {
        this.textColor = textColor;
    }
}
