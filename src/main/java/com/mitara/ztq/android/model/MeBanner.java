/*
 * Banner on the Me page: a picture URL and the link it opens, read by Gson from the keys pic and
 * url.
 */
package com.mitara.ztq.android.model;

import com.google.gson.annotations.SerializedName;

/**
 * 我的页面横幅
 */
public class MeBanner {

    @SerializedName("pic")
    private String pic;

    @SerializedName("url")
    private String url;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
