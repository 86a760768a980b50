/*
 * Launches the app from its launcher intent and checks the coupon-search tab against the `data`
 * object of the server's `good/queryEnterSearch` response, which the test fetches directly first.
 * The test waits for the main screen's five tabs and checks that the hot-word view stays empty
 * while another tab is selected. It then selects tab index 2 and compares the tip, the hot-word
 * count and the goods count with the JSON. Next it clicks the switch button repeatedly, collecting
 * every word shown. Last, it checks the intents queued by tapping a hot word and the first goods
 * row.
 */
package com.mitara.ztq.android.ui.fragment;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mitara.ztq.android.AppRunner;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ui.activity.B3_GoodsDetailActivity;
import com.mitara.ztq.android.ui.activity.C3_SQSearchResultActivity;
import com.mitara.ztq.android.ui.widget.TagsView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The coupon-search tab of the main screen loads when it is shown: tip, 15 of the hot words
 * (reshuffled by the switch button, which reaches every word), recommended goods; a hot word opens
 * the results, a goods item the detail.
 */
@RunWith(RobolectricTestRunner.class)
public class C1_SouQuanFragmentTest {

    /**
     * Calls `AppRunner.server()` before the test, so the direct fetch below and the app's own
     * requests use the same server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.server();
    }

    @Test
    public void searchTabLoadsWhenShown() throws Exception {
        // The expected values come from the same endpoint the tab loads, so the asserts hold for
        // whatever data the server returns.
        URL url = new URL(AppRunner.server().baseUrl() + "good/queryEnterSearch");
        final JsonObject data = JsonParser.parseReader(new InputStreamReader(url.openStream(), "UTF-8"))
                .getAsJsonObject().getAsJsonObject("data");
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent is launched first. The main screen is whichever activity that start
        // asks for within 20 s, and it is launched in turn.
        AppRunner.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        final Activity main = AppRunner.launch(AppRunner.awaitStarted("the main screen", 20000)).get();
        final TabLayout tabs = main.findViewById(R.id.tl_navigation);
        AppRunner.runUntil("the tabs", 20000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tabs.getTabCount() == 5;
            }
        });
        final TagsView hotWords = main.findViewById(R.id.sqt_hotkey_view);
        // The loop runs for 500 ms with the first tab still selected. An empty hot-word view then
        // shows the tab loads its data only when shown, not when it is created.
        AppRunner.runFor(500);
        assertEquals(0, hotWords.getChildCount());
        // Index 2 of the five tabs is the coupon-search tab.
        tabs.getTabAt(2).select();

        final RecyclerView goods = main.findViewById(R.id.sqt_category_list_recyclerview);
        AppRunner.runUntil("the search tab's data", 20000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The hot words and the goods adapter fill separately, so the wait covers both
                // before any assert.
                return hotWords.getChildCount() > 0 && goods.getAdapter().getItemCount() > 0;
            }
        });
        TextView tip = main.findViewById(R.id.sqt_search_tip);
        assertEquals(data.get("tip").getAsString(), tip.getText().toString());
        // The view shows exactly 15 words, whatever the server's keyword count. The coverage check
        // below depends on that.
        assertEquals(15, hotWords.getChildCount());
        assertEquals(data.getAsJsonArray("commodityList").size(), goods.getAdapter().getItemCount());

        Set<String> seen = new HashSet<>();
        // Forty switches give the set of seen words many chances to cover the list. Its size must
        // equal the server's keyword count, so a keyword that never appears fails the test.
        for (int i = 0; i < 40; i++) {
            for (int k = 0; k < hotWords.getChildCount(); k++) {
                seen.add(((TextView) hotWords.getChildAt(k)).getText().toString());
            }
            Thread.sleep(3); // the shuffle is seeded with the time in ms
            main.findViewById(R.id.sqt_hotkey_switch).performClick();
        }
        assertEquals(data.getAsJsonArray("keywords").size(), seen.size());

        // Empties `AppRunner`'s queue of started intents so that the next `nextStarted()` returns
        // the one the tap causes.
        while (AppRunner.nextStarted() != null) {
            // drop what the start asked for
        }
        // Any shown word would do; index 3 only needs to be below 15.
        TextView word = (TextView) hotWords.getChildAt(3);
        word.performClick();
        Intent search = AppRunner.nextStarted();
        assertEquals(C3_SQSearchResultActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(word.getText().toString(), search.getStringExtra(C3_SQSearchResultActivity.KEY_KEYWORD));

        // Measures and lays out the list at 480 by 4000 px so it binds rows, giving
        // `getChildAt(0)` a view to click.
        goods.measure(480, 4000);
        goods.layout(0, 0, 480, 4000);
        goods.getChildAt(0).performClick();
        Intent detail = AppRunner.nextStarted();
        assertEquals(B3_GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The check looks for the first commodity's `goodsId` anywhere in the extras' string form,
        // so it does not depend on an extra key name.
        assertTrue(detail.getExtras().toString().contains(
                data.getAsJsonArray("commodityList").get(0).getAsJsonObject().get("goodsId").getAsString()));
    }
}
