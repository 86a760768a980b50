package com.mitara.ztq.android.contact;

import android.widget.ImageView;

import com.mitara.ztq.android.model.CategoryGoods;
import com.mitara.ztq.android.model.DetailPage;
import com.mitara.ztq.android.model.GoodsDetailData;
import com.mitara.ztq.android.model.OrderBroadcastItem;

import java.util.List;

/**
 * Goods detail contract. It covers display, favorites, sharing, trade links and both kinds of
 * login.
 */
public interface IF_B3_GoodsDetail {
    interface View extends IF_Base.View {

        void displayDetailData(GoodsDetailData data, String udesk_custom_id);

        void displaySummaryData(CategoryGoods summaryData);

        void configTabs(List<DetailPage> userDetailPage);

        void displayGoodsIntroduction(List<String> rowImgList);

        void displayLikeListData(List<CategoryGoods> itemList);

        /**
         * Prices and commission arrive as doubles, the coupon amount and start time as strings,
         * and listLiked as a long.
         */
        void updateSummaryData(double price, double couponPrice, double commission, String couponAmount, String couponStartTime, double couponPriority, long listLiked);

        void onGotoSharePreview(CategoryGoods categoryGoods, GoodsDetailData data);

        /**
         * Takes the same isSmallPicture flag that goTradeUrl receives. onNotFoundGoodsDetail
         * carries it too.
         */
        void onGotoTradeUrl(String cpsUrl, boolean isSmallPicture);

        void onGoIntroduction(String postRedirectUrl);

        /**
         * Two overloads: a single redirect URL, or a list of image URLs.
         */
        void onGoIntroduction(List<String> smallImages);

        void onFailedLoadDetailData();

        void onNotFoundGoodsDetail(String goodsId, boolean isSmallPicture);

        void onFavoriteStateChanged(boolean isSuccess, boolean isFavorite);

        void onDisplayFavoriteData(boolean isFavorite);

        void displayOrderBroadcastInfo(List<OrderBroadcastItem> items);

        void onSmallPictureReady(ImageView animation_img, String url);

        /**
         * App login and Taobao login are requested through separate callbacks.
         */
        void onRequireUserLogin();

        void onRequireTaobaoLogin();

        void goUrl(String url);

    }

    interface Presenter extends IF_Base.Presenter<View> {
        void setGoodsSummaryData(CategoryGoods item);

        void setGoodsParams(String params);

        void goSharePreview();

        void goTradeUrl(boolean isSmallPicture);

        void goGoodsIntroduction();

        void goSmallPictureReady(ImageView imageView);

        void toggleFavorite();

        /**
         * Same eight-String signature as the Me contract's version. A swapped argument still
         * compiles, so keep the order in step with callers.
         */
        void toSignByTaobao(String taobaoUserId, String taobaoUserName, String taobaoUserLogo,
                            String nickName, String headImgUrl, String unionId, String inviteCode, String userId);

        void onLoginCompleted();
    }
}
