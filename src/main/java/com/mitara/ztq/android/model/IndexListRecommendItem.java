package com.mitara.ztq.android.model;

import java.util.List;

/**
 * Sets its data and layout codes in the constructor, so every instance is already tagged as a
 * recommend slide. The toString method prints only this class's list.
 */
public class IndexListRecommendItem extends IndexListTitleItem {

    private List<EditorRecommend> recommendList;

    public IndexListRecommendItem() {
        super();
        // This runs after super(), so these codes override anything the parent constructor set.
        setDataType(DATA_TYPE_RECOMMEND);
        setLayoutType(LAYOUT_TYPE_RECOMMENDSLIDE);
    }

    public List<EditorRecommend> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<EditorRecommend> recommendList) {
        this.recommendList = recommendList;
    }

    @Override
    public String toString() {
        return "IndexListRecommendItem{" +
                "recommendList=" + recommendList +
                '}';
    }
}
