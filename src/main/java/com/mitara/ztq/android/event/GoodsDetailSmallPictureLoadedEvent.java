/*
 * Holds a public, mutable ImageView reference, and any holder of the event keeps that view
 * reachable.
 */
package com.mitara.ztq.android.event;

import android.widget.ImageView;

/**
 * 商品详情页面的小图加载完成
 */

public class GoodsDetailSmallPictureLoadedEvent {
    public ImageView imageView;

    public GoodsDetailSmallPictureLoadedEvent(ImageView imageView) {
        this.imageView = imageView;
    }
}
