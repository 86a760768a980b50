/*
 * Gson model of one labelled value in the earnings bar, compared and hashed by its title and
 * value.
 */
package com.mitara.ztq.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * 我的页面收益栏的一项
 */
public class UserProfitItem {

    @SerializedName("title")
    private String title;

    /**
     * A missing key parses as 0.0.
     */
    @SerializedName("value")
    private double value;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserProfitItem that = (UserProfitItem) o;
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, which is
        // consistent with the boxed Double hashed in hashCode.
        return Objects.equals(title, that.title) &&
                Double.compare(that.value, value) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, value);
    }

    @Override
    public String toString() {
        return "UserProfitItem{" +
                "title='" + title + '\'' +
                ", value=" + value +
                '}';
    }
}
