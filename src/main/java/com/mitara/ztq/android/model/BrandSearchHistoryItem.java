package com.mitara.ztq.android.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;
import org.greenrobot.greendao.annotation.Property;

/**
 * 品牌搜索历史：一个关键词一行，按时间戳排序
 */
@Entity
public class BrandSearchHistoryItem {
    @Id(autoincrement = true)
    private Long id;
    @Property(nameInDb = "KEYWORD")
    private String keyword;
    @Property(nameInDb = "TIME_STAMP")
    @NotNull
    private long timeStamp; // 最后一次搜索的时间


    public BrandSearchHistoryItem(Long id, String keyword, long timeStamp) {
        this.id = id;
        this.keyword = keyword;
        this.timeStamp = timeStamp;
    }

    @Generated(hash = 2071859230)
    public BrandSearchHistoryItem() {
    }


    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKeyword() {
        return this.keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public long getTimeStamp() {
        return this.timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
