/*
 * One slide of the goods-detail carousel, holding an image in normal and large sizes or a video
 * URL, filled only through its setters since no Gson keys are declared.
 */
package com.mitara.ztq.android.model;

/**
 * 商品详情页轮播的一项：图片或视频
 */
public class DetailBanner {

    private String image;
    private String imageLarge;
    /**
     * Flags the slide as a video, which makes videoUrl the relevant source.
     */
    private boolean videoItem;
    private String videoUrl;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageLarge() {
        return imageLarge;
    }

    public void setImageLarge(String imageLarge) {
        this.imageLarge = imageLarge;
    }

    public boolean isVideoItem() {
        return videoItem;
    }

    public void setVideoItem(boolean videoItem) {
        this.videoItem = videoItem;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
