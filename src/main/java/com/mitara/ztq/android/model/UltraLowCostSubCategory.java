/*
 * One entry on the ultra-low-price screen that leads to a ranking list. It is built in code
 * through setters, so unset strings stay null and the resource id stays 0.
 */
package com.mitara.ztq.android.model;

/**
 * 超低价页面的榜单入口；type 是 RankingType.getType()
 */
public class UltraLowCostSubCategory {

    private String name;
    private String desc;
    /**
     * An Android resource id; 0 if never set.
     */
    private int imageResource;
    /**
     * Both colors are kept as strings and are not checked here.
     */
    private String titleColor;
    private String bgColor;
    /**
     * Per the class note, this holds a RankingType.getType() value.
     */
    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getImageResource() {
        return imageResource;
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
