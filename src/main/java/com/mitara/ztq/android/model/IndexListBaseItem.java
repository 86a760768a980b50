/*
 * Tags an index list entry with two independent integer codes. The layout code selects the view
 * holder, and the data code says what content the entry carries. Both fields start at 0, which is
 * LAYOUT_TYPE_TITLE and DATA_TYPE_INVALID, until a subclass constructor or a caller sets them.
 */
package com.mitara.ztq.android.model;

/**
 * Index list item base class: which contains data type, used for choose view holder
 */
public class IndexListBaseItem {


    /**
     * The layout codes are 0 to 9 and are distinct, so they can be switched on directly.
     */
    public static final int LAYOUT_TYPE_TITLE = 0;
    public static final int LAYOUT_TYPE_ROWSLIDE = 1;
    public static final int LAYOUT_TYPE_THREEROW = 2;
    public static final int LAYOUT_TYPE_COLUMNSLIDE = 3;
    public static final int LAYOUT_TYPE_BRANDSLIDE = 4;
    public static final int LAYOUT_TYPE_TWOROW = 5;
    public static final int LAYOUT_TYPE_RECOMMENDSLIDE = 6;
    public static final int LAYOUT_TYPE_ACTIVITY = 7;
    public static final int LAYOUT_TYPE_VIDEO = 8;
    public static final int LAYOUT_TYPE_BIGCOUPON = 9;


    /**
     * The data codes reuse the same small integers as the layout codes, so the two kinds must
     * never be mixed up.
     */
    public static final int DATA_TYPE_INVALID = 0;
    public static final int DATA_TYPE_TITLE = 1;
    public static final int DATA_TYPE_GOODS = 2;
    public static final int DATA_TYPE_BRAND = 3;
    public static final int DATA_TYPE_RECOMMEND = 4;
    public static final int DATA_TYPE_ACTIVITY = 5;

    private int layoutType;

    private int dataType;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }
}
