/*
 * Has no payload; only the class type carries meaning.
 */
package com.mitara.ztq.android.event;

/**
 * 获取到商品详情页面的优惠券链接
 */
public class GoodsDetailCouponLinkGottenEvent {
    public GoodsDetailCouponLinkGottenEvent() {

    }
}
