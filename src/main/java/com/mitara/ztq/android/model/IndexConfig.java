/*
 * Gson-mapped wrapper whose only field is read from the JSON "list" key. It has no equals
 * override, so instances compare by identity.
 */
package com.mitara.ztq.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IndexConfig {

    @SerializedName("list")
    private List<IndexNavigationItem> list;

    public List<IndexNavigationItem> getList() {
        return list;
    }

    public void setList(List<IndexNavigationItem> list) {
        this.list = list;
    }
}
