package com.mitara.ztq.android.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;
import org.greenrobot.greendao.annotation.Property;
import org.greenrobot.greendao.annotation.Unique;

/**
 * 收藏的商品
 */
@Entity
public class FavoriteGoodsItem {
    @Id(autoincrement = true)
    private Long id;
    @Property(nameInDb = "GOODS_ID")
    @NotNull
    @Unique
    private String goodsId;
    @Property(nameInDb = "GOODS_MD5")
    private String GoodsMd5;
    @Property(nameInDb = "GOODS_NAME")
    private String GoodsName;
    @Property(nameInDb = "GOODS_PIC")
    private String goodsPic;
    @Property(nameInDb = "GOODS_PRICE")
    @NotNull
    private float goodsPrice;
    @Property(nameInDb = "GOODS_MARKET_PRICE")
    @NotNull
    private float goodsMarketPrice;
    @Property(nameInDb = "GOODS_COUPON_MONEY")
    @NotNull
    private float goodsCouponMoney;
    @Property(nameInDb = "GOODS_COUPON_END_TIME")
    private String goodsCouponEndTime;
    @Property(nameInDb = "GOODS_SRC")
    private String goodsSrc; // 商品来源
    @Property(nameInDb = "RECOMMEND_INFO")
    private String recommendInfo; // 推荐理由
    @Property(nameInDb = "SHARE_MESSAGE")
    private String shareMessage; // 分享信息
    @Property(nameInDb = "ESTIMATE_MONEY")
    @NotNull
    private float estimateMoney; // 预估赚
    @Property(nameInDb = "SALES")
    @NotNull
    private int sales; // 销量
    @Property(nameInDb = "TIME_STAMP")
    @NotNull
    private long timeStamp; // 时间戳


    public FavoriteGoodsItem(Long id, String goodsId, String goodsMd5, String GoodsName, String goodsPic, float goodsPrice, float goodsMarketPrice, float goodsCouponMoney, String goodsCouponEndTime, String goodsSrc, String recommendInfo, String shareMessage, float estimateMoney, int sales, long timeStamp) {
        this.id = id;
        this.goodsId = goodsId;
        this.GoodsMd5 = goodsMd5;
        this.GoodsName = GoodsName;
        this.goodsPic = goodsPic;
        this.goodsPrice = goodsPrice;
        this.goodsMarketPrice = goodsMarketPrice;
        this.goodsCouponMoney = goodsCouponMoney;
        this.goodsCouponEndTime = goodsCouponEndTime;
        this.goodsSrc = goodsSrc;
        this.recommendInfo = recommendInfo;
        this.shareMessage = shareMessage;
        this.estimateMoney = estimateMoney;
        this.sales = sales;
        this.timeStamp = timeStamp;
    }

    @Generated(hash = 1407354264)
    public FavoriteGoodsItem() {
    }


    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGoodsName() {
        return this.GoodsName;
    }

    public void setGoodsName(String GoodsName) {
        this.GoodsName = GoodsName;
    }

    public String getGoodsId() {
        return this.goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsPic() {
        return this.goodsPic;
    }

    public void setGoodsPic(String goodsPic) {
        this.goodsPic = goodsPic;
    }

    public float getGoodsPrice() {
        return this.goodsPrice;
    }

    public void setGoodsPrice(float goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public float getGoodsMarketPrice() {
        return this.goodsMarketPrice;
    }

    public void setGoodsMarketPrice(float goodsMarketPrice) {
        this.goodsMarketPrice = goodsMarketPrice;
    }

    public float getGoodsCouponMoney() {
        return this.goodsCouponMoney;
    }

    public void setGoodsCouponMoney(float goodsCouponMoney) {
        this.goodsCouponMoney = goodsCouponMoney;
    }

    public String getGoodsCouponEndTime() {
        return this.goodsCouponEndTime;
    }

    public void setGoodsCouponEndTime(String goodsCouponEndTime) {
        this.goodsCouponEndTime = goodsCouponEndTime;
    }

    public String getGoodsSrc() {
        return this.goodsSrc;
    }

    public void setGoodsSrc(String goodsSrc) {
        this.goodsSrc = goodsSrc;
    }

    public long getTimeStamp() {
        return this.timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getRecommendInfo() {
        return this.recommendInfo;
    }

    public void setRecommendInfo(String recommendInfo) {
        this.recommendInfo = recommendInfo;
    }

    public int getSales() {
        return this.sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public String getShareMessage() {
        return this.shareMessage;
    }

    public void setShareMessage(String shareMessage) {
        this.shareMessage = shareMessage;
    }

    public float getEstimateMoney() {
        return this.estimateMoney;
    }

    public void setEstimateMoney(float estimateMoney) {
        this.estimateMoney = estimateMoney;
    }

    public String getGoodsMd5() {
        return this.GoodsMd5;
    }

    public void setGoodsMd5(String GoodsMd5) {
        this.GoodsMd5 = GoodsMd5;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FavoriteGoodsItem that = (FavoriteGoodsItem) o;

        if (Float.compare(that.goodsPrice, goodsPrice) != 0) return false;
        if (Float.compare(that.goodsMarketPrice, goodsMarketPrice) != 0) return false;
        if (Float.compare(that.goodsCouponMoney, goodsCouponMoney) != 0) return false;
        if (Float.compare(that.estimateMoney, estimateMoney) != 0) return false;
        if (sales != that.sales) return false;
        if (timeStamp != that.timeStamp) return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (goodsId != null ? !goodsId.equals(that.goodsId) : that.goodsId != null)
            return false;
        if (GoodsMd5 != null ? !GoodsMd5.equals(that.GoodsMd5) : that.GoodsMd5 != null)
            return false;
        if (GoodsName != null ? !GoodsName.equals(that.GoodsName) : that.GoodsName != null)
            return false;
        if (goodsPic != null ? !goodsPic.equals(that.goodsPic) : that.goodsPic != null)
            return false;
        if (goodsCouponEndTime != null ? !goodsCouponEndTime.equals(that.goodsCouponEndTime) : that.goodsCouponEndTime != null)
            return false;
        if (goodsSrc != null ? !goodsSrc.equals(that.goodsSrc) : that.goodsSrc != null)
            return false;
        if (recommendInfo != null ? !recommendInfo.equals(that.recommendInfo) : that.recommendInfo != null)
            return false;
        return shareMessage != null ? shareMessage.equals(that.shareMessage) : that.shareMessage == null;
    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (goodsId != null ? goodsId.hashCode() : 0);
        result = 31 * result + (GoodsMd5 != null ? GoodsMd5.hashCode() : 0);
        result = 31 * result + (GoodsName != null ? GoodsName.hashCode() : 0);
        result = 31 * result + (goodsPic != null ? goodsPic.hashCode() : 0);
        result = 31 * result + (goodsPrice != +0.0f ? Float.floatToIntBits(goodsPrice) : 0);
        result = 31 * result + (goodsMarketPrice != +0.0f ? Float.floatToIntBits(goodsMarketPrice) : 0);
        result = 31 * result + (goodsCouponMoney != +0.0f ? Float.floatToIntBits(goodsCouponMoney) : 0);
        result = 31 * result + (goodsCouponEndTime != null ? goodsCouponEndTime.hashCode() : 0);
        result = 31 * result + (goodsSrc != null ? goodsSrc.hashCode() : 0);
        result = 31 * result + (recommendInfo != null ? recommendInfo.hashCode() : 0);
        result = 31 * result + (shareMessage != null ? shareMessage.hashCode() : 0);
        result = 31 * result + (estimateMoney != +0.0f ? Float.floatToIntBits(estimateMoney) : 0);
        result = 31 * result + sales;
        result = 31 * result + (int) (timeStamp ^ (timeStamp >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "FavoriteGoodsItem{" +
                "id=" + id +
                ", goodsId='" + goodsId + '\'' +
                ", GoodsMd5='" + GoodsMd5 + '\'' +
                ", GoodsName='" + GoodsName + '\'' +
                ", goodsPic='" + goodsPic + '\'' +
                ", goodsPrice=" + goodsPrice +
                ", goodsMarketPrice=" + goodsMarketPrice +
                ", goodsCouponMoney=" + goodsCouponMoney +
                ", goodsCouponEndTime='" + goodsCouponEndTime + '\'' +
                ", goodsSrc='" + goodsSrc + '\'' +
                ", recommendInfo='" + recommendInfo + '\'' +
                ", shareMessage='" + shareMessage + '\'' +
                ", estimateMoney=" + estimateMoney +
                ", sales=" + sales +
                ", timeStamp=" + timeStamp +
                '}';
    }
}
