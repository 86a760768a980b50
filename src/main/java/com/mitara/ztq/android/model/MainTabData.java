/*
 * One tab of the main page: its title, its URL and a flag telling whether that URL is a web page;
 * the flag starts false.
 */
package com.mitara.ztq.android.model;

/**
 * 主页的一个标签页
 */
public class MainTabData {

    private String title;
    private String url;
    private boolean web;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isWeb() {
        return web;
    }

    public void setWeb(boolean web) {
        this.web = web;
    }
}
