/*
 * Starts the app from its package launch intent, switches to the category tab and compares its two
 * lists with the server's good/queryGoodCate tree, read directly through reply. The left ListView
 * and the right RecyclerView must each hold one entry per top-level category. Tapping the last
 * category brings its cell into view, and that cell's nested list must match goodCatesTwo. Tapping
 * the first sub-category starts the goods list, which must load the page for that category id and
 * sub-category name plus a footer row.
 */
package com.mitara.ztq.android.ui.fragment;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mitara.ztq.android.AppRunner;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ui.activity.B2_GoodsListActivity;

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
 * From the app's start, the category tab shows the server's tree and a sub-category opens its
 * goods list.
 */
@RunWith(RobolectricTestRunner.class)
public class B5_CategoryFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Obtains the server once before the test, so the app's requests and reply share its
        // baseUrl.
        AppRunner.server();
    }

    /**
     * Returns the whole parsed reply, not just its data member, so callers choose which member to
     * read.
     */
    private static JsonObject reply(String path) throws Exception {
        URL url = new URL(AppRunner.server().baseUrl() + path);
        return JsonParser.parseReader(new InputStreamReader(url.openStream(), "UTF-8")).getAsJsonObject();
    }

    @Test
    public void categoryTabShowsTreeAndOpensSubCategoryGoods() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The package's launch intent starts whichever activity the manifest names; the main
        // screen is the next one started within the 20000 limit.
        AppRunner.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        final Activity main = AppRunner.launch(AppRunner.awaitStarted("the main screen", 20000)).get();
        final JsonArray tree = reply("good/queryGoodCate").getAsJsonArray("data");
        TabLayout tabs = main.findViewById(R.id.tl_navigation);
        // Tab index 1 is the category tab.
        tabs.getTabAt(1).select();
        final ListView categories = main.findViewById(R.id.b5_category_list);
        final RecyclerView detail = main.findViewById(R.id.b5_category_sublist);
        AppRunner.runUntil("the category tree", 20000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both the category ListView and the detail RecyclerView must reach the tree's
                // size before anything is read.
                return categories.getCount() == tree.size() && detail.getAdapter().getItemCount() == tree.size();
            }
        });
        JsonObject last = tree.get(tree.size() - 1).getAsJsonObject();
        // The row is built through the adapter's getView with no convertView, so the last name can
        // be read even when that row is not laid out on screen.
        TextView name = (TextView) categories.getAdapter().getView(tree.size() - 1, null, categories).findViewById(R.id.ctv_category);
        assertEquals(last.get("category_name").getAsString(), name.getText().toString());

        // tapping the last category brings its sub-categories into view
        categories.performItemClick(null, tree.size() - 1, 0);
        final int at = tree.size() - 1;
        // A holder at that position exists only once the detail list has scrolled it into view;
        // the following runFor gives its nested list time to bind.
        AppRunner.runUntil("the last category's cell", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return detail.findViewHolderForAdapterPosition(at) != null;
            }
        });
        AppRunner.runFor(500);
        RecyclerView subs = detail.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.b5_category_sublist_gallery_cell_list);
        // goodCatesTwo holds the last category's sub-categories, and the nested list must show
        // each of them.
        JsonArray subTree = last.getAsJsonArray("goodCatesTwo");
        assertEquals(subTree.size(), subs.getAdapter().getItemCount());
        JsonObject sub = subTree.get(0).getAsJsonObject();
        TextView subName = subs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.b5_category_sublist_item_cell_name);
        assertEquals(sub.get("name").getAsString(), subName.getText().toString());

        subs.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = AppRunner.nextStarted();
        assertEquals(B2_GoodsListActivity.class.getName(), open.getComponent().getClassName());
        final Activity list = AppRunner.launch(open).get();
        assertEquals(sub.get("name").getAsString(), ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        // The expected goods come from page 1 with the parent's category_id and the sub-category
        // name URL-encoded as UTF-8; the list then holds that data array plus one footer row.
        final JsonObject page = reply("good/queryByGoodCateName?page=1&cateId=" + last.get("category_id").getAsString()
                + "&cateName=" + java.net.URLEncoder.encode(sub.get("name").getAsString(), "UTF-8")).getAsJsonObject("data");
        final RecyclerView goods = list.findViewById(R.id.b2_index_sublist_recyclerview);
        AppRunner.runUntil("the sub-category's goods", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return goods.getAdapter().getItemCount() == page.getAsJsonArray("data").size() + 1;
            }
        });
    }
}
