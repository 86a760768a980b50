/*
 * Bottom-navigation setup sent by the server: a background color, normal and selected text colors,
 * and the list of tabs. isValid decides whether the config is complete enough to be used.
 */
package com.mitara.ztq.android.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 服务器下发的底部导航配置；颜色是 #rrggbb
 */
public class NavigationConfig {

    @SerializedName("bgColor")
    private String bgColor;

    @SerializedName("textNormalColor")
    private String textNormalColor;

    @SerializedName("textSelectedColor")
    private String textSelectedColor;

    @SerializedName("navList")
    private List<NavigationTabItem> navList;

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getTextNormalColor() {
        return textNormalColor;
    }

    public void setTextNormalColor(String textNormalColor) {
        this.textNormalColor = textNormalColor;
    }

    public String getTextSelectedColor() {
        return textSelectedColor;
    }

    public void setTextSelectedColor(String textSelectedColor) {
        this.textSelectedColor = textSelectedColor;
    }

    public List<NavigationTabItem> getNavList() {
        return navList;
    }

    public void setNavList(List<NavigationTabItem> navList) {
        this.navList = navList;
    }

    /**
     * 有标签且三种颜色都有时才使用，否则用本地默认导航
     */
    public boolean isValid() {
        // Example: a config with all three colors but an empty navList gives false, and so does
        // one with tabs and a bgColor of an empty string, because TextUtils.isEmpty treats null
        // and empty alike. The colors are only checked for presence and are not parsed here, so a
        // malformed color still passes.
        return navList != null && !navList.isEmpty() && !TextUtils.isEmpty(bgColor)
                && !TextUtils.isEmpty(textNormalColor) && !TextUtils.isEmpty(textSelectedColor);
    }
}
