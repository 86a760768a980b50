package com.mitara.ztq.android.network.api;

import com.google.gson.annotations.SerializedName;

/**
 * One page of a paged list; PageEx without otherData.
 */
public class Page<T> {

    @SerializedName("current")
    private int current;

    /**
     * Callers divide total by this, so the server must never send 0.
     */
    @SerializedName("pageSize")
    private int pageSize;

    @SerializedName("total")
    private int total;

    @SerializedName("data")
    private T data;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
