/*
 * Gson-mapped entry of the index navigation, with a title, an icon, a search key, a URL and an
 * integer web flag. The equals, hashCode and toString methods cover all five fields. The equals
 * method checks the primitive flag first because it is the cheapest check. Null strings are
 * handled explicitly, so a null field equals only null.
 */
package com.mitara.ztq.android.model;

import com.google.gson.annotations.SerializedName;

public class IndexNavigationCategoryItem {

    @SerializedName("title")
    private String title;

    @SerializedName("icon")
    private String icon;

    /**
     * This is an int rather than a boolean, so any number from the server is kept as-is. A missing
     * key leaves it at 0.
     */
    @SerializedName("isWeb")
    private int isWeb;

    @SerializedName("keyForSearch")
    private String keyForSearch;

    @SerializedName("url")
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getKeyForSearch() {
        return keyForSearch;
    }

    public void setKeyForSearch(String keyForSearch) {
        this.keyForSearch = keyForSearch;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIsWeb() {
        return isWeb;
    }

    public void setIsWeb(int isWeb) {
        this.isWeb = isWeb;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        IndexNavigationCategoryItem that = (IndexNavigationCategoryItem) o;

        // The int is compared first, so a mismatch exits before any string comparison.
        if (isWeb != that.isWeb) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (icon != null ? !icon.equals(that.icon) : that.icon != null) return false;
        if (keyForSearch != null ? !keyForSearch.equals(that.keyForSearch) : that.keyForSearch != null)
            return false;
        return url != null ? url.equals(that.url) : that.url == null;
    }

    @Override
    public int hashCode() {
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (icon != null ? icon.hashCode() : 0);
        // The int is added directly with no null handling. This keeps hashCode in step with the
        // equality check on isWeb.
        result = 31 * result + isWeb;
        result = 31 * result + (keyForSearch != null ? keyForSearch.hashCode() : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "IndexNavigationCategoryItem{" +
                "title='" + title + '\'' +
                ", icon='" + icon + '\'' +
                ", isWeb=" + isWeb +
                ", keyForSearch='" + keyForSearch + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
