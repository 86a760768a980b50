/*
 * One moments post parsed by Gson. It holds the poster's head image URL, a title, a time string,
 * the text content, a share count, image URLs and a link. The time stays a raw string.
 */
package com.mitara.ztq.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 朋友圈素材
 */
public class MomentItem {

    @SerializedName("headUrl")
    private String headUrl;

    @SerializedName("title")
    private String title;

    @SerializedName("time")
    private String time;

    @SerializedName("content")
    private String content;

    /**
     * Defaults to 0 when the JSON omits the key.
     */
    @SerializedName("count")
    private int count; // 分享次数

    /**
     * Each entry is a plain URL string; the list is null when the JSON has no images key.
     */
    @SerializedName("images")
    private List<String> images;

    @SerializedName("url")
    private String url;

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
