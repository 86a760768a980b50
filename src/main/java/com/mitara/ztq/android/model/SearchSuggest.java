/*
 * Gson model of search suggestions: each inner list is one row, and its first string is the
 * suggested word.
 */
package com.mitara.ztq.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 淘宝搜索联想；每行第一个元素是联想词
 */
public class SearchSuggest {

    @SerializedName("result")
    private List<List<String>> result;

    public List<List<String>> getResult() {
        return result;
    }

    public void setResult(List<List<String>> result) {
        this.result = result;
    }
}
