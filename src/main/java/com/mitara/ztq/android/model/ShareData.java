/*
 * Gson model of a share request that a web page sends through the JS bridge. It holds a link, a
 * WeChat title and an icon path, tied to a mission id.
 */
package com.mitara.ztq.android.model;

import com.google.gson.annotations.SerializedName;

/**
 * 网页通过 JS 桥请求的分享
 */
public class ShareData {

    /**
     * A primitive int, so a missing missionId key parses as 0 rather than null.
     */
    @SerializedName("missionId")
    private int missionId;

    @SerializedName("linkUrl")
    private String linkUrl;

    @SerializedName("wxTitle")
    private String wxTitle;

    /**
     * A path string, not image data.
     */
    @SerializedName("wxIconPath")
    private String wxIconPath;

    public int getMissionId() {
        return missionId;
    }

    public void setMissionId(int missionId) {
        this.missionId = missionId;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getWxTitle() {
        return wxTitle;
    }

    public void setWxTitle(String wxTitle) {
        this.wxTitle = wxTitle;
    }

    public String getWxIconPath() {
        return wxIconPath;
    }

    public void setWxIconPath(String wxIconPath) {
        this.wxIconPath = wxIconPath;
    }
}
