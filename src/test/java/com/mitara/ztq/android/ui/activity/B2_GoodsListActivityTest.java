/*
 * Drives the goods list screen under Robolectric and reads the same server endpoints directly to
 * learn what the list should show. Each test opens the screen through B2_GoodsListActivity.start
 * from a bare host activity, then launches the intent that call recorded. It then polls with
 * AppRunner.runUntil until the RecyclerView shows the expected row count and first title. The
 * flagship test chains paging, back-to-top, the Tmall and sales toggles, a price range, a detail
 * tap and the Taobao empty state in that order, so each expected query string builds on the
 * filters set by the steps before it.
 */
package com.mitara.ztq.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mitara.ztq.android.AppRunner;
import com.mitara.ztq.android.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Goods lists as the home page opens them, with the server's goods, filters, sorts and paging.
 */
@RunWith(RobolectricTestRunner.class)
public class B2_GoodsListActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Obtains the server once before any test runs; the tests later reach it again through
        // AppRunner.server().baseUrl().
        AppRunner.server();
    }

    /** The data of one list page the server gives for the path. */
    private static JsonArray goods(String path) throws Exception {
        URL url = new URL(AppRunner.server().baseUrl() + path);
        // The body is parsed as UTF-8 JSON and unwrapped twice: the outer object's data is the
        // page, and the page's own data array holds the goods rows.
        JsonObject page = JsonParser.parseReader(new InputStreamReader(url.openStream(), "UTF-8"))
                .getAsJsonObject().getAsJsonObject("data");
        return page.getAsJsonArray("data");
    }

    private static String title(JsonArray goods, int i) {
        // Gives the title exactly as the server sent it; callers compare it with endsWith against
        // the cell text.
        return goods.get(i).getAsJsonObject().get("title").getAsString();
    }

    private static int rows(RecyclerView list) {
        // An empty adapter yields 0 rather than -1.
        int n = list.getAdapter().getItemCount();
        return n == 0 ? 0 : n - 1; // the last row is the footer
    }

    /** Waits until the list shows n goods, the first of them titled first. */
    private static void await(final RecyclerView list, final int n, final String first) throws Exception {
        // Polls with a limit of 10000; the label names the wait in any failure, e.g. "20 goods
        // from X".
        AppRunner.runUntil(n + " goods from " + first, 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // row() returns "" while the first cell has no view holder, so the check fails and
                // polls again instead of throwing.
                return rows(list) == n && row(list, 0).endsWith(first);
            }
        });
    }

    private static String row(RecyclerView list, int i) {
        // This is null for any position not laid out yet, or laid out and then scrolled away.
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
        return h == null ? "" : ((TextView) h.itemView.findViewById(R.id.index_goods_list_cell_title)).getText().toString();
    }

    private static Activity open(String title, String key, String param, int type) throws Exception {
        // A bare Activity is the host that start() needs; nextStarted() then takes the intent
        // start() issued, and launch brings up the list screen from it.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        B2_GoodsListActivity.start(home, title, key, param, type);
        return AppRunner.launch(AppRunner.nextStarted()).get();
    }

    @Test
    public void flagshipListPagesFiltersSortsAndOpensGoods() throws Exception {
        Activity screen = open("旗舰精品", "qjjp", "", 4);
        assertEquals("旗舰精品", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.b2_index_sublist_recyclerview);
        // This is the query the flagship list is expected to issue; pages 1 and 2 are fetched
        // directly to know the exact rows and the total.
        String flagship = "good/queryByType?isIndex=0&key=qjjp&queryType=isFlagship";
        JsonArray page1 = goods(flagship + "&page=1");
        JsonArray page2 = goods(flagship + "&page=2");
        await(list, page1.size(), title(page1, 0));

        // scrolling to the end loads the last page, says there is no more, and offers back-to-top
        final RecyclerView l = list;
        // The total of both pages: the wait below ends only at this count, so the flagship list
        // must have exactly two pages.
        final int all = page1.size() + page2.size();
        AppRunner.runUntil("the last page", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Scrolls again on every poll, because a scroll can end before the next page
                // arrives and lengthens the list; position all is the footer's, since rows == all
                // means all + 1 items.
                l.smoothScrollToPosition(rows(l));
                return rows(l) == all && l.findViewHolderForAdapterPosition(all) != null;
            }
        });
        // Gives the footer's state and the back-to-top button time to settle after the last load.
        AppRunner.runFor(500);
        View footer = list.findViewHolderForAdapterPosition(rows(list)).itemView;
        assertEquals(View.VISIBLE, footer.findViewById(R.id.list_footer_no_more_data).getVisibility());
        View top = screen.findViewById(R.id.back_top_button);
        assertEquals(View.VISIBLE, top.getVisibility());
        top.performClick();
        AppRunner.runFor(1000);
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());

        // Tmall keeps the list's flagship type; sales sorts descending, a second tap ascending
        String tmall = "good/queryByType?isIndex=0&key=qjjp&page=1&queryType=goodsSrc,isFlagship";
        screen.findViewById(R.id.goods_filter_button_tmall).performClick();
        // a change made while a page loads is dropped: wait for the load to end
        final SwipeRefreshLayout loading = screen.findViewById(R.id.b2_index_sublist_srl);
        AppRunner.runUntil("the Tmall goods", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !loading.isRefreshing();
            }
        });
        // From here every expected query carries orderByTitle=sales, and both taps on the sales
        // button keep that sort.
        tmall += "&orderByTitle=sales";
        screen.findViewById(R.id.goods_filter_button_sales).performClick();
        JsonArray desc = goods(tmall + "&orderBy=desc");
        await(list, desc.size(), title(desc, 0));
        screen.findViewById(R.id.goods_filter_button_sales).performClick();
        JsonArray asc = goods(tmall + "&orderBy=asc");
        await(list, asc.size(), title(asc, 0));

        // a price range is sent on Done
        ((EditText) screen.findViewById(R.id.goods_filter_edit_price_low)).setText("20");
        EditText high = screen.findViewById(R.id.goods_filter_edit_price_high);
        high.setText("50");
        // onEditorAction with IME_ACTION_DONE acts as the keyboard's Done key; the expected query
        // sends the prices as floats, so 20 and 50 become 20.0,50.0.
        high.onEditorAction(EditorInfo.IME_ACTION_DONE);
        JsonArray ranged = goods(tmall + "&orderBy=asc&price=20.0,50.0");
        await(list, ranged.size(), title(ranged, 0));
        // Shows that the range really narrows the results, so the wait above did not pass on an
        // unchanged list.
        assertTrue(ranged.size() < asc.size());

        // The first ranged row must open B3 with that row's goodsId somewhere in its extras; the
        // extras are matched as text, so the key name does not matter.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = AppRunner.nextStarted();
        assertEquals(B3_GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getExtras().toString().contains(ranged.get(0).getAsJsonObject().get("goodsId").getAsString()));

        // Taobao clears the Tmall group, flagship included: no Taobao goods in this range
        screen.findViewById(R.id.goods_filter_button_taobao).performClick();
        // Checks directly with the server that Taobao has no goods in this range, so the empty
        // view below is the expected result and not a load failure.
        assertEquals(0, goods("good/queryByType?isIndex=0&key=qjjp&page=1&queryType=taobao&price=20.0,50.0").size());
        final View empty = screen.findViewById(R.id.lw_empty_layout);
        AppRunner.runUntil("the empty view", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return empty.getVisibility() == View.VISIBLE;
            }
        });
        // On empty, the list is hidden, not left blank.
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void homeMoreListShowsItsGoodsWithoutFilters() throws Exception {
        Activity screen = open("特别推荐", "rmtj", "", 6);
        // The expected query has no queryType, sort or price parameters, and the filter header
        // must be GONE.
        JsonArray page1 = goods("good/queryByType?isIndex=0&key=rmtj&page=1");
        await((RecyclerView) screen.findViewById(R.id.b2_index_sublist_recyclerview), page1.size(), title(page1, 0));
        assertEquals(View.GONE, screen.findViewById(R.id.b2_index_sublist_header).getVisibility());
    }
}
