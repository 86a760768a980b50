/*
 * Configuration of the Me page as parsed by Gson: a banner, a list of menu items and three page
 * URLs for messages, profit and tutorials. Any part missing from the JSON stays null.
 */
package com.mitara.ztq.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 我的页面配置
 */
public class MeConfigData {

    /**
     * A single MeBanner rather than a list.
     */
    @SerializedName("banner")
    private MeBanner banner;

    /**
     * The JSON key is titleType even though it carries the menu list; keep that key when renaming
     * the field, or the menu will not be parsed.
     */
    @SerializedName("titleType")
    private List<MeMenuItem> titleType; // 菜单

    @SerializedName("messageUrl")
    private String messageUrl;

    @SerializedName("profitUrl")
    private String profitUrl;

    @SerializedName("tutorialUrl")
    private String tutorialUrl;

    public MeBanner getBanner() {
        return banner;
    }

    public void setBanner(MeBanner banner) {
        this.banner = banner;
    }

    public List<MeMenuItem> getTitleType() {
        return titleType;
    }

    public void setTitleType(List<MeMenuItem> titleType) {
        this.titleType = titleType;
    }

    public String getMessageUrl() {
        return messageUrl;
    }

    public void setMessageUrl(String messageUrl) {
        this.messageUrl = messageUrl;
    }

    public String getProfitUrl() {
        return profitUrl;
    }

    public void setProfitUrl(String profitUrl) {
        this.profitUrl = profitUrl;
    }

    public String getTutorialUrl() {
        return tutorialUrl;
    }

    public void setTutorialUrl(String tutorialUrl) {
        this.tutorialUrl = tutorialUrl;
    }
}
