package com.mitara.ztq.android.model;

/**
 * Index list item with a title row; subclasses replace the types set here.
 */
public class IndexListTitleItem extends IndexListBaseItem {

    public IndexListTitleItem() {
        setDataType(DATA_TYPE_TITLE);
        setLayoutType(LAYOUT_TYPE_TITLE);
    }
}
