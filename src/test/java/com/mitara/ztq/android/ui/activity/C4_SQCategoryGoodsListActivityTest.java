/*
 * Opens the category list C4 for category 1 and checks it against the server's queryByGoodCateId
 * answer for each sort: sales at start, then price and couponMoney after the sort tabs are tapped.
 * first() fetches the expected page before it returns its condition, so the server is asked once
 * per sort and the poll only reads views. Then a tap on the top goods must start B3, and the
 * search button must start C2.
 */
package com.mitara.ztq.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.mitara.ztq.android.AppRunner;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.util.FloatNumberUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/**
 * C4 (the category goods list) when started: a category's goods with their market prices by sales,
 * re-sorted by the sort tabs; a tap opens the goods, the search button the search input.
 */
@RunWith(RobolectricTestRunner.class)
public class C4_SQCategoryGoodsListActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Obtains the server once before the test; first() builds its URL from its baseUrl().
        AppRunner.server();
    }

    private static Callable<Boolean> first(final Activity activity, final String sorts) throws Exception {
        // Only page 1 is fetched, and the adapter count must equal that page's size exactly.
        URL url = new URL(AppRunner.server().baseUrl() + "good/queryByGoodCateId?cateId=1&page=1&sorts=" + sorts);
        JsonArray goods = JsonParser.parseReader(new InputStreamReader(url.openStream(), "UTF-8"))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("data");
        final String title = goods.get(0).getAsJsonObject().get("title").getAsString();
        // storePrice is formatted with FloatNumberUtil.formatPrice and the activity, so the
        // expected market price text matches the cell's format.
        final String marketPrice = FloatNumberUtil.formatPrice(activity, goods.get(0).getAsJsonObject().get("storePrice").getAsDouble());
        final int count = goods.size();
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView list = activity.findViewById(R.id.goods_list);
                RecyclerView.ViewHolder top = list.findViewHolderForAdapterPosition(0);
                return list.getAdapter().getItemCount() == count && top != null
                        && ((TextView) top.itemView.findViewById(R.id.goods_title)).getText().toString().endsWith(title)
                        && ((TextView) top.itemView.findViewById(R.id.goods_market_price)).getText().toString().equals(marketPrice);
            }
        };
    }

    @Test
    public void categoryGoodsSorted() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), C4_SQCategoryGoodsListActivity.class)
                .putExtra("category_id", "1").putExtra("title", "女装");
        Activity activity = AppRunner.launch(start).get();
        assertEquals("女装", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        AppRunner.runUntil("best sellers first", 15000, first(activity, "sales"));
        activity.findViewById(R.id.sort_tool_price).performClick();
        AppRunner.runUntil("by price", 15000, first(activity, "price"));
        activity.findViewById(R.id.sort_tool_coupon).performClick();
        AppRunner.runUntil("by coupon", 15000, first(activity, "couponMoney"));

        RecyclerView list = activity.findViewById(R.id.goods_list);
        // Taps the top goods after the coupon sort; only the started class is checked, not the
        // goods it carries.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(B3_GoodsDetailActivity.class.getName(), AppRunner.nextStarted().getComponent().getClassName());
        activity.findViewById(R.id.ib_search).performClick();
        assertEquals(C2_SQSearchActivity.class.getName(), AppRunner.nextStarted().getComponent().getClassName());
    }
}
