/*
 * Mutable value object holding a category id and a pull-down flag, with equality, hashing and a
 * string form over both fields. Both fields have setters, so changing one after the object is
 * stored as a hash key makes it unfindable.
 */
package com.mitara.ztq.android.event;

public class HomeSubPageLoadDataEvent {

    private String categoryId;

    private boolean isPullDownRefresh;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public boolean isPullDownRefresh() {
        return isPullDownRefresh;
    }

    public void setPullDownRefresh(boolean pullDownRefresh) {
        isPullDownRefresh = pullDownRefresh;
    }

    /**
     * Compares exact classes, so a subclass instance is never equal to this one. A null categoryId
     * equals only another null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HomeSubPageLoadDataEvent that = (HomeSubPageLoadDataEvent) o;

        if (isPullDownRefresh != that.isPullDownRefresh) return false;
        return categoryId != null ? categoryId.equals(that.categoryId) : that.categoryId == null;

    }

    @Override
    public int hashCode() {
        // Combines the fields with a multiplier of 31. For example, a null id with the flag set
        // gives 31*0 + 1 = 1.
        int result = categoryId != null ? categoryId.hashCode() : 0;
        result = 31 * result + (isPullDownRefresh ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "HomeSubPageLoadDataEvent{" +
                "categoryId='" + categoryId + '\'' +
                ", isPullDownRefresh=" + isPullDownRefresh +
                '}';
    }
}
