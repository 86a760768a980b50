/*
 * Starts the ranking page through its static start method with the today brand type and checks it
 * against the list fetched straight from ApiService with an empty first argument, BrandType.TODAY,
 * page 1 and 30 items. Once the list matches that size and has a laid-out row, the test checks the
 * title, the first row's title and market price, and the go button's hand-off to goods detail.
 */
package com.mitara.ztq.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.mitara.ztq.android.AppRunner;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ZTApp;
import com.mitara.ztq.android.model.BrandType;
import com.mitara.ztq.android.model.CategoryGoods;
import com.mitara.ztq.android.model.PlatformType;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.util.FloatNumberUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/**
 * E4 (layout activity_e3_ranking, presenter E3), started only by the unhosted IndexFragment:
 * started as its start() does, it lists the replacement's today ranking with its prices and opens
 * goods detail.
 */
@RunWith(RobolectricTestRunner.class)
public class E4_RankingActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Starts the server before both the direct fetch and the page need it.
        AppRunner.server();
    }

    @Test
    public void listsTheTodayRankingAndOpensGoods() throws Exception {
        ApiService api = ((ZTApp) RuntimeEnvironment.getApplication()).getApplicationComponent().getApiService();
        final List<CategoryGoods> today = api.getBrandGoodsList("", PlatformType.ANDROID, BrandType.TODAY, 1, 30)
                .blockingFirst().getData().getData();
        // A bare, set-up activity is only the context for start; the intent it asked for is then
        // launched.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        E4_RankingActivity.start(from, "今日榜单", BrandType.TODAY.getType());
        final Activity page = AppRunner.launch(AppRunner.nextStarted()).get();
        final RecyclerView list = page.findViewById(R.id.goods_list);
        // Waits up to 10 s for the same count as the direct fetch and at least one laid-out child,
        // so row 0 can be read.
        AppRunner.runUntil("the ranking", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == today.size() && list.getChildCount() > 0;
            }
        });
        assertEquals("今日榜单", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        TextView title = list.getChildAt(0).findViewById(R.id.ranking_goods_list_cell_title);
        assertEquals(today.get(0).getTitle(), title.getText().toString());
        // The market price label shows storePrice as formatted by FloatNumberUtil.formatPrice with
        // the page as context, so the same call builds the expected text.
        TextView marketPrice = list.getChildAt(0).findViewById(R.id.ranking_goods_list_cell_market_price);
        assertEquals(FloatNumberUtil.formatPrice(page, today.get(0).getStorePrice()), marketPrice.getText().toString());

        // The go button inside row 0 opens detail with item 0's goods id.
        list.getChildAt(0).findViewById(R.id.ranking_goods_list_cell_button_go).performClick();
        Intent detail = AppRunner.nextStarted();
        assertEquals(B3_GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(today.get(0).getGoodsId(), detail.getStringExtra(B3_GoodsDetailActivity.KEY_GOODS_ID));
    }
}
