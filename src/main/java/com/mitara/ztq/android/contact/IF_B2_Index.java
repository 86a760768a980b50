package com.mitara.ztq.android.contact;

import com.mitara.ztq.android.model.Banner;
import com.mitara.ztq.android.model.CategoryGoods;
import com.mitara.ztq.android.model.IndexNavigationCardViewItem;
import com.mitara.ztq.android.model.IndexTopLine;
import com.mitara.ztq.android.model.SologanItem;

import java.util.List;

/**
 * Index page contract. Each section of the page has its own display call, so sections can be
 * filled one at a time.
 */
public interface IF_B2_Index {
    interface View extends IF_Base.View {
        void showRefreshing(boolean isRefreshing);

        void displayTopLineList(List<IndexTopLine> lines);

        void displaySologan(List<SologanItem>  slogans);

        void displayBannerData(List<Banner> banners);

        void displayIndexNavigationCardViewData(List<IndexNavigationCardViewItem> items);

        void displayRecommendGoodsList(List<CategoryGoods> goodsList);

        void displayPopularGoodsList(List<CategoryGoods> goodsList);

        void showRedPacket();

        void onGoRedPacketPage(String url);
    }

    /**
     * refresh takes a loadMore flag, while loadMore() is a separate action. onResume comes from
     * the host.
     */
    interface Presenter extends IF_Base.Presenter<View> {

        void refresh(boolean loadMore);

        void loadMore();

        void goRedPacketPage();

        void onResume();

    }
}
