/*
 * Starts the ultra-low-cost page through its static start method and compares it with the ranking
 * fetched straight from ApiService. That fetch uses the real-time ranking type, page 1 and 30
 * items, while the page is started with RankingType.DEFAULT, so the test expects the page to show
 * that same list for the default type. After the list reaches the fetched size, the test checks
 * the title, the sub-ranking cell that opens the week ranking, and the goods item that opens its
 * detail page.
 */
package com.mitara.ztq.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitara.ztq.android.AppRunner;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ZTApp;
import com.mitara.ztq.android.model.CategoryGoods;
import com.mitara.ztq.android.model.PlatformType;
import com.mitara.ztq.android.model.RankingType;
import com.mitara.ztq.android.network.api.ApiService;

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
 * E2, which nothing in the app starts: the ultra-low-cost page started as its start() does shows
 * the replacement's real-time ranking under three sub-ranking cells; a cell opens that ranking,
 * a goods item its detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class E2_UltraLowCostActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Starts the server before the page and the direct API call need it.
        AppRunner.server();
    }

    @Test
    public void showsTheRankingAndOpensSubRankingsAndGoods() throws Exception {
        ApiService api = ((ZTApp) RuntimeEnvironment.getApplication()).getApplicationComponent().getApiService();
        // blockingFirst waits for the reply; its size and first goods id are the expected values
        // below.
        final List<CategoryGoods> ranking = api.getRankingGoodsList(PlatformType.ANDROID,
                RankingType.REALRANKING.getType(), 1, 30).blockingFirst().getData().getData();
        // A bare, set-up activity is only the context for start; the intent start asked for is
        // launched next.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        E2_UltraLowCostActivity.start(from, "超低价", RankingType.DEFAULT);
        final Activity page = AppRunner.launch(AppRunner.nextStarted()).get();
        final RecyclerView list = page.findViewById(R.id.fragment_ultralowcost_goods_list_recyclerview);
        // Requires a matching item count and at least one laid-out child, so getChildAt(0) below
        // has a view.
        AppRunner.runUntil("the ranking", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == ranking.size() && list.getChildCount() > 0;
            }
        });
        assertEquals("超低价", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());

        ViewGroup cells = page.findViewById(R.id.subcategory_view);
        assertEquals(5, cells.getChildCount()); // three cells and two lines
        // Children alternate cell, line, cell, so index 2 is the second cell, which opens the week
        // ranking with the second sub-category name as title.
        cells.getChildAt(2).performClick();
        Intent week = AppRunner.nextStarted();
        assertEquals(E2_UltraLowCostActivity.class.getName(), week.getComponent().getClassName());
        assertEquals(RankingType.WEEKRANKING.getType(), week.getStringExtra("type"));
        assertEquals(page.getString(R.string.ultralowcost_subcategory_second_name), week.getStringExtra("title"));

        // The first laid-out row is ranking item 0, so the detail intent carries that item's goods
        // id.
        list.getChildAt(0).performClick();
        Intent detail = AppRunner.nextStarted();
        assertEquals(B3_GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(ranking.get(0).getGoodsId(), detail.getStringExtra(B3_GoodsDetailActivity.KEY_GOODS_ID));
    }
}
