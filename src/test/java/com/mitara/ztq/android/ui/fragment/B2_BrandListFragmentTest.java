/*
 * Drives the brand screen end to end under Robolectric against AppRunner's server and compares
 * what it shows with the same endpoints read directly. startServer obtains the server before any
 * test, data returns a reply's data object, and awaitCount runs the app until a list reaches an
 * exact size. The single test launches the screen from a blank activity and waits for both lists.
 * It then taps a preview good, a recommended brand, share and "more" in that order, taking each
 * started intent from AppRunner.nextStarted in turn.
 */
package com.mitara.ztq.android.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mitara.ztq.android.AppRunner;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ui.activity.B2_BrandListActivity;
import com.mitara.ztq.android.ui.activity.B2_GoodsListActivity;
import com.mitara.ztq.android.ui.activity.B3_GoodsDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The brand screen as the home page's "ppjx" card opens it: recommended brands, brand cells
 * with preview goods, "more" opens the brand's goods, share goes to the share stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class B2_BrandListFragmentTest {

    /**
     * Obtains AppRunner's server before the first test, so the screen's requests and the direct
     * reads in data share one baseUrl.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.server();
    }

    /**
     * Opens a stream on baseUrl plus path, decodes it as UTF-8 JSON and returns the object under
     * the reply's top-level data key.
     */
    private static JsonObject data(String path) throws Exception {
        URL url = new URL(AppRunner.server().baseUrl() + path);
        return JsonParser.parseReader(new InputStreamReader(url.openStream(), "UTF-8"))
                .getAsJsonObject().getAsJsonObject("data");
    }

    /**
     * Runs the app through AppRunner.runUntil with a 10000 limit until the adapter reports exactly
     * n items, naming the wait after n; a count that passes n keeps the wait going.
     */
    private static void awaitCount(final RecyclerView list, final int n) throws Exception {
        AppRunner.runUntil(n + " rows", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == n;
            }
        });
    }

    @Test
    public void brandsShowWithPreviewsAndOpenTheirGoods() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The intent that start issues from home is taken with nextStarted and launched through
        // AppRunner, so the screen runs under the runner's lifecycle.
        B2_BrandListActivity.start(home, "品牌精选");
        Activity screen = AppRunner.launch(AppRunner.nextStarted()).get();
        // These are the endpoints the screen loads from, so their arrays give the expected row
        // counts: the brands page is page 1 with reqPageSize=10.
        JsonArray recommended = data("good/recommendGoodBrand").getAsJsonArray("recommendGoodBrand");
        JsonArray brands = data("good/queryMoreGoodBrand?page=1&reqPageSize=10").getAsJsonArray("data");
        RecyclerView top = screen.findViewById(R.id.rv_brands_recommend);
        RecyclerView cells = screen.findViewById(R.id.rv_brands_list);
        awaitCount(top, recommended.size());
        awaitCount(cells, brands.size() + 1); // and the footer
        // The extra run time lets both lists lay out after their counts settle, so that
        // findViewHolderForAdapterPosition below returns bound holders.
        AppRunner.runFor(500);

        JsonObject brand = brands.get(0).getAsJsonObject();
        // Adapter position 0 of the cell list is the first brand of the fetched page, so its name
        // and goodsList size must match this cell.
        View cell = cells.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(brand.get("brandName").getAsString(),
                ((TextView) cell.findViewById(R.id.brand_list_cell_name)).getText().toString());
        RecyclerView preview = cell.findViewById(R.id.brand_list_cell_goodslist);
        assertEquals(brand.getAsJsonArray("goodsList").size(), preview.getAdapter().getItemCount());
        // The first preview good must start the goods detail screen; reading the intent here
        // consumes it, so later nextStarted calls see only newer starts.
        preview.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(B3_GoodsDetailActivity.class.getName(), AppRunner.nextStarted().getComponent().getClassName());

        // a recommended brand opens its goods list
        top.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = AppRunner.nextStarted();
        // The recommended brand's name travels in the "param" extra.
        assertEquals(recommended.get(0).getAsJsonObject().get("brandName").getAsString(), open.getStringExtra("param"));

        // sharing hands the brand's link to the share stand-in, which answers on the main thread
        shadowOf(Looper.getMainLooper()).idle();
        cell.findViewById(R.id.brand_list_cell_button_share).performClick();
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
        AppRunner.runFor(200);
        // After the queued answer has run, no activity may have been started by the share.
        assertNull(AppRunner.nextStarted());

        // "more" opens the brand's goods: the brand list type, filtered to brand goods
        cell.findViewById(R.id.brand_list_cell_more_layout).performClick();
        open = AppRunner.nextStarted();
        assertEquals(B2_GoodsListActivity.class.getName(), open.getComponent().getClassName());
        // The goods list is launched from the "more" intent so its own screen can be inspected.
        Activity list = AppRunner.launch(open).get();
        assertEquals(brand.get("brandName").getAsString(), ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        // The brand name is URL-encoded as UTF-8 because it may hold non-ASCII characters; the
        // list must then show that page plus one footer row.
        JsonArray goods = data("good/queryByBrandName?page=1&queryType=isBrand&brandName="
                + URLEncoder.encode(brand.get("brandName").getAsString(), "UTF-8")).getAsJsonArray("data");
        awaitCount((RecyclerView) list.findViewById(R.id.b2_index_sublist_recyclerview), goods.size() + 1);
        // The goods filter bar must be GONE for this brand goods list.
        assertEquals(View.GONE, list.findViewById(R.id.goods_filter_top_layout).getVisibility());
    }
}
