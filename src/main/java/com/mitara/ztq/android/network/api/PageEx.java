/*
 * Holds one page of a paged JSON response: Gson fills the position fields (current, pageSize,
 * total) and two payload slots, data and otherData, whose types the caller chooses through T and
 * R. Equality, hashing and the text form all cover the same five fields, so two pages match only
 * when every field matches.
 */
package com.mitara.ztq.android.network.api;

import com.google.gson.annotations.SerializedName;

public class PageEx<T, R> {

    @SerializedName("current")
    private int current;

    @SerializedName("pageSize")
    private int pageSize;

    @SerializedName("total")
    private int total;

    @SerializedName("data")
    private T data;

    @SerializedName("otherData")
    private R otherData;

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

    public R getOtherData() {
        return otherData;
    }

    public void setOtherData(R otherData) {
        this.otherData = otherData;
    }

    /**
     * Because the check uses getClass() rather than instanceof, a subclass instance never equals a
     * plain PageEx. Type arguments are erased, so only field values are compared, and two null
     * payloads count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PageEx<?, ?> pageEx = (PageEx<?, ?>) o;

        if (current != pageEx.current) return false;
        if (pageSize != pageEx.pageSize) return false;
        if (total != pageEx.total) return false;
        if (data != null ? !data.equals(pageEx.data) : pageEx.data != null) return false;
        return otherData != null ? otherData.equals(pageEx.otherData) : pageEx.otherData == null;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier hash over the same fields that equals compares. For
        // example, current 1, pageSize 10, total 0 and both payloads null give 1, then 41, 1271,
        // 39401 and 1221431. Large values wrap around in int arithmetic.
        int result = current;
        result = 31 * result + pageSize;
        result = 31 * result + total;
        result = 31 * result + (data != null ? data.hashCode() : 0);
        result = 31 * result + (otherData != null ? otherData.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PageEx{" +
                "current=" + current +
                ", pageSize=" + pageSize +
                ", total=" + total +
                ", data=" + data +
                ", otherData=" + otherData +
                '}';
    }
}
