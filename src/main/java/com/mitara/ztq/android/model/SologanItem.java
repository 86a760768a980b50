/*
 * Gson model of one home-page slogan image: bigPic is the image address and url is where it leads.
 * Both stay null when absent.
 */
package com.mitara.ztq.android.model;

import com.google.gson.annotations.SerializedName;

/**
 * 首页标语图
 */
public class SologanItem {

    @SerializedName("bigPic")
    private String bigPic;

    @SerializedName("url")
    private String url;

    public String getBigPic() {
        return bigPic;
    }

    public void setBigPic(String bigPic) {
        this.bigPic = bigPic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
