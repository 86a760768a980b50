/*
 * Holds one welfare category as an integer id and a name, which Gson fills from the JSON keys "id"
 * and "name". Two instances are equal only when both the id and the name match. hashCode is built
 * from the same two fields, so it agrees with equals.
 */
package com.mitara.ztq.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * 福利分类
 */
public class WelfareType {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    // Gson 需要无参构造
    public WelfareType() {
    }

    public WelfareType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison, unlike instanceof, means a subclass instance never equals a
        // WelfareType, even when both fields match.
        if (o == null || getClass() != o.getClass()) return false;
        WelfareType that = (WelfareType) o;
        return id == that.id &&
                Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name);
    }

    @Override
    public String toString() {
        return "WelfareType{" +
                "id=" + id +
                ", name='" + name + '\'' +
                '}';
    }
}
