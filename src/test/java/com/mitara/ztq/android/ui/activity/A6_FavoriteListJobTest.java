/*
 * Tests save and remove favourites from the goods detail page and check what is stored in the
 * greenDAO table and what the favourites list shows. Goods are opened through the helpers of
 * B3_GoodsDetailJobTest (byJson, waitForDetail, lastStarted), which start the detail screen as a
 * list would and capture the next activity it starts. open() checks the footer label as literal
 * text ("收藏" unsaved, "已收藏" saved), while star() compares its toast and label with string
 * resources.
 */
package com.mitara.ztq.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mitara.ztq.android.AppRunner;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ZTApp;
import com.mitara.ztq.android.model.CategoryGoods;
import com.mitara.ztq.android.model.FavoriteGoodsItem;
import com.mitara.ztq.android.model.FavoriteGoodsItemDao;
import com.mitara.ztq.android.util.JsonUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Favourites: the detail page's star keeps the goods in greenDAO and shows the saved state
 * when the goods is opened again; the favourites list (A6) shows them newest first and opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class A6_FavoriteListJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.server();
    }

    /**
     * The app's own session, so rows inserted here are the ones the list and detail screens read.
     */
    private static FavoriteGoodsItemDao dao() {
        return ((ZTApp) RuntimeEnvironment.getApplication()).getApplicationComponent().getDaoSession().getFavoriteGoodsItemDao();
    }

    private static String starText(Activity a) {
        return ((TextView) a.findViewById(R.id.goods_detail_footer_favorite_text)).getText().toString();
    }

    /** Opens the goods as a list does and checks the star state it shows once loaded. */
    private static Activity open(String goodsId, String star) throws Exception {
        // After the detail loads, 300 ms more lets the favourite lookup set the footer label
        // before it is compared.
        Activity a = AppRunner.launch(B3_GoodsDetailJobTest.byJson(goodsId)).get();
        B3_GoodsDetailJobTest.waitForDetail(a);
        AppRunner.runFor(300);
        assertEquals(star, starText(a));
        return a;
    }

    /**
     * Clicks the footer star, then reads the toast and the new label with no wait, so both must
     * change during the click.
     */
    private static void star(Activity a, int toastId, int labelId) {
        a.findViewById(R.id.goods_detail_footer_favorite).performClick();
        assertEquals(a.getString(toastId), ShadowToast.getTextOfLatestToast());
        assertEquals(a.getString(labelId), starText(a));
    }

    @Test
    public void starSavesTheGoodsAndTheListShowsThemNewestFirst() throws Exception {
        Activity a = open("g1005", "收藏");
        star(a, R.string.goods_detail_page_add_favorite_success, R.string.goods_detail_page_favorite_already);
        // g1006 has no md5 (a goods from search).
        a = open("g1006", "收藏");
        star(a, R.string.goods_detail_page_add_favorite_success, R.string.goods_detail_page_favorite_already);

        // Opened again, g1005 shows as saved. The "more" popup's favourite entry then starts the
        // favourites list, read through the shadow application's latest popup window.
        a = open("g1005", "已收藏");
        a.findViewById(R.id.goods_detail_ib_more).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.detail_popup_menu_favorite).performClick();
        Intent list = B3_GoodsDetailJobTest.lastStarted();
        assertEquals(A6_FavoriteListActivity.class.getName(), list.getComponent().getClassName());

        final Activity a6 = AppRunner.launch(list).get();
        final RecyclerView rows = a6.findViewById(R.id.goods_list);
        // Waits for both the adapter count and the laid-out children to reach 2, so getChildAt(0)
        // and getChildAt(1) exist.
        AppRunner.runUntil("the favourites", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getAdapter().getItemCount() == 2 && rows.getChildCount() == 2;
            }
        });
        TextView first = rows.getChildAt(0).findViewById(R.id.favorite_list_cell_title);
        // Row 0 is the goods saved last, g1006 (this is its title), and row 1 is g1005.
        assertEquals("印花短袖T恤 情侣款", first.getText().toString());
        rows.getChildAt(1).performClick();
        Intent detail = B3_GoodsDetailJobTest.lastStarted();
        // The detail intent carries the goods as JSON. Its md5 has to equal the one stored with
        // the favourite row, so a goods opened from the list keeps the value that was saved.
        CategoryGoods goods = JsonUtils.fromJson(detail.getStringExtra(B3_GoodsDetailActivity.KEY_GOODS_SUMMARY_DATA), CategoryGoods.class);
        assertEquals("g1005", goods.getGoodsId());
        assertEquals(dao().queryBuilder().where(FavoriteGoodsItemDao.Properties.GoodsId.eq("g1005")).unique().getGoodsMd5(), goods.getMd5());

        // Opened from the list, the goods shows as saved; the star takes it off again.
        a = open("g1005", "已收藏");
        star(a, R.string.goods_detail_page_cancel_favorite_success, R.string.goods_detail_page_favorite);
        // Only g1006 is left.
        assertEquals(1, dao().count());
    }

    @Test
    public void removedGoodsShowsUnsavedWhenOpenedAgainAndCanBeSavedAgain() throws Exception {
        Activity a = open("g1007", "收藏");
        star(a, R.string.goods_detail_page_add_favorite_success, R.string.goods_detail_page_favorite_already);
        // Saving and removing in one visit leaves the table empty.
        star(a, R.string.goods_detail_page_cancel_favorite_success, R.string.goods_detail_page_favorite);
        assertEquals(0, dao().count());
        // Reopened after removal it shows as unsaved, and saving again leaves exactly one row for
        // g1007.
        a = open("g1007", "收藏");
        star(a, R.string.goods_detail_page_add_favorite_success, R.string.goods_detail_page_favorite_already);
        List<FavoriteGoodsItem> rows = dao().loadAll();
        assertEquals(1, rows.size());
        assertEquals("g1007", rows.get(0).getGoodsId());
    }

    @Test
    public void listPagesTenAtATimeAndShowsTheEmptyViewWithoutFavourites() throws Exception {
        // With no favourites the empty layout is visible.
        Activity empty = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), A6_FavoriteListActivity.class)).get();
        AppRunner.runFor(300);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.lw_empty_layout).getVisibility());

        // Timestamps 1 to 12, so p12 is the newest and "goods 1" the oldest, which puts it last.
        for (int i = 1; i <= 12; i++) {
            FavoriteGoodsItem item = new FavoriteGoodsItem();
            item.setGoodsId("p" + i);
            item.setGoodsName("goods " + i);
            item.setGoodsSrc("tmall");
            item.setTimeStamp(i);
            dao().insert(item);
        }
        Activity a6 = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), A6_FavoriteListActivity.class)).get();
        final RecyclerView rows = a6.findViewById(R.id.goods_list);
        AppRunner.runFor(300);
        // Only the first 10 of 12 are loaded at first.
        assertEquals(10, rows.getAdapter().getItemCount());
        // Scrolling to the last loaded row, 9, asks for the next page; the wait ends once all 12
        // are in the adapter.
        rows.smoothScrollToPosition(9);
        AppRunner.runUntil("the second page", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getAdapter().getItemCount() == 12;
            }
        });
        // Row 11 is scrolled into view and given time to bind, so its view holder exists; it shows
        // the oldest entry.
        rows.scrollToPosition(11);
        AppRunner.runFor(300);
        TextView last = rows.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.favorite_list_cell_title);
        assertEquals("goods 1", last.getText().toString());
    }
}
