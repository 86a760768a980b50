/*
 * Tests the welfare screen as a plain activity starts it, with the expectations read from the
 * server's `welfare/query` responses. `open()` waits until the tab count is the server's type
 * count plus one. `awaitPage()` finds the pager's visible page once its list holds the expected
 * row count. `tap()` clicks the first row with a given `openType` and returns that item's URL
 * path, which is then compared with the started intent. The first test checks tab titles, the
 * newest list, a browser open and an in-app web open; the second passes reordered types to the
 * fragment and checks the reselected tab's list.
 */
package com.mitara.ztq.android.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mitara.ztq.android.AppRunner;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.model.WelfareType;
import com.mitara.ztq.android.ui.activity.E5_WelfareTypesActivity;
import com.mitara.ztq.android.ui.activity.W1_WebActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Welfare as the home page's "fl" card opens it: a "newest" tab then one tab per server type,
 * each type's list, and a tap opens the in-app page or the browser as the item says.
 */
@RunWith(RobolectricTestRunner.class)
public class E5_WelfareTypesFragmentTest {

    /**
     * Calls `AppRunner.server()` before the tests, so the direct fetches and the app's requests
     * use the same server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.server();
    }

    /**
     * Fetches a server path and returns its `data` object, the shape both tests compare against.
     */
    private static JsonObject data(String path) throws Exception {
        URL url = new URL(AppRunner.server().baseUrl() + path);
        return JsonParser.parseReader(new InputStreamReader(url.openStream(), "UTF-8"))
                .getAsJsonObject().getAsJsonObject("data");
    }

    /** The list on the pager's current page, once it shows n rows. */
    private static RecyclerView awaitPage(final ViewPager pager, final int n) throws Exception {
        // A one-element array lets the anonymous `Callable` hand the found list back out, because
        // it can only capture final locals.
        final RecyclerView[] found = new RecyclerView[1];
        AppRunner.runUntil(n + " welfare rows", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (int i = 0; i < pager.getChildCount(); i++) {
                    View page = pager.getChildAt(i);
                    RecyclerView list = page.findViewById(R.id.rv_items);
                    // The current page is the child whose left edge equals the pager's `scrollX`.
                    // Also requiring `n` rows means an off-screen page, or a list still showing
                    // another type's rows, is not taken.
                    if (page.getLeft() == pager.getScrollX() && list.getAdapter().getItemCount() == n) {
                        found[0] = list;
                        return true;
                    }
                }
                return false;
            }
        });
        // An extra 300 ms so rows are bound before callers read view holders from the list.
        AppRunner.runFor(300);
        return found[0];
    }

    /** Opens the welfare screen from another activity and waits until it shows the server's types. */
    private static FragmentActivity open(final JsonArray types) throws Exception {
        // A bare `Activity` stands in as the caller, so the screen is reached through a real
        // intent rather than built directly.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        home.startActivity(new Intent(home, E5_WelfareTypesActivity.class));
        FragmentActivity screen = (FragmentActivity) AppRunner.launch(AppRunner.nextStarted()).get();
        final TabLayout tabs = screen.findViewById(R.id.tl_welfare_types);
        AppRunner.runUntil("the welfare types", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The +1 is the fixed first tab, which is not among the server's types.
                return tabs.getTabCount() == types.size() + 1;
            }
        });
        return screen;
    }

    private static String firstName(RecyclerView list) {
        // Precondition: row 0 is bound, which the wait and extra looper time in `awaitPage()`
        // provide.
        return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_welfare_name)).getText().toString();
    }

    /** Taps the first item of the open type and returns its url's path. */
    private static String tap(RecyclerView list, JsonArray items, int openType) throws Exception {
        // Takes the first item whose `openType` matches, scrolls to it so its view holder exists,
        // and clicks its root view. It throws if no item matches, so the server data must include
        // both `openType` 3 and 2.
        for (int i = 0; i < items.size(); i++) {
            JsonObject item = items.get(i).getAsJsonObject();
            if (item.get("openType").getAsInt() == openType) {
                list.scrollToPosition(i);
                AppRunner.runFor(200);
                list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.root).performClick();
                // Only the URL path is returned, because the asserts match it by suffix or
                // substring in the intent.
                return new URL(item.get("url").getAsString()).getPath();
            }
        }
        throw new AssertionError("no welfare of open type " + openType);
    }

    @Test
    public void typesAndListsShowAndOpenWhatTheItemSays() throws Exception {
        JsonObject newest = data("welfare/query?reqPage=1");
        JsonArray types = newest.getAsJsonObject("otherData").getAsJsonArray("welfareType");
        FragmentActivity screen = open(types);
        TabLayout tabs = screen.findViewById(R.id.tl_welfare_types);
        // Tab 0 is the fixed newest tab and tab `i` shows server type `i-1`. For example, tab 2
        // carries the name of `types[1]`.
        assertEquals("最新", tabs.getTabAt(0).getText().toString());
        assertEquals(types.get(1).getAsJsonObject().get("name").getAsString(), tabs.getTabAt(2).getText().toString());

        ViewPager pager = screen.findViewById(R.id.vp_fragments);
        JsonArray all = newest.getAsJsonArray("data");
        // The newest page must hold as many rows as the unfiltered query returns.
        RecyclerView list = awaitPage(pager, all.size());
        assertEquals(all.get(0).getAsJsonObject().get("name").getAsString(), firstName(list));
        // `openType` 3 must start an `ACTION_VIEW` intent whose data ends with the item's path.
        String path = tap(list, all, 3);
        Intent browser = AppRunner.nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().endsWith(path));

        // Tab 2 maps to `types[1]`, so its page must match a query filtered by that type's id.
        tabs.getTabAt(2).select();
        int type = types.get(1).getAsJsonObject().get("id").getAsInt();
        JsonArray own = data("welfare/query?reqPage=1&welfareTypeId=" + type).getAsJsonArray("data");
        list = awaitPage(pager, own.size());
        // `openType` 2 must start `W1_WebActivity` with the path somewhere in its extras.
        path = tap(list, own, 2);
        Intent web = AppRunner.nextStarted();
        assertEquals(W1_WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getExtras().toString().contains(path));
    }

    @Test
    public void changedTypesShowTheNewTypesLists() throws Exception {
        JsonObject newest = data("welfare/query?reqPage=1");
        JsonArray types = newest.getAsJsonObject("otherData").getAsJsonArray("welfareType");
        FragmentActivity screen = open(types);
        TabLayout tabs = screen.findViewById(R.id.tl_welfare_types);
        ViewPager pager = screen.findViewById(R.id.vp_fragments);
        // Waits for the newest page first, so the refresh below comes after the initial load.
        awaitPage(pager, newest.getAsJsonArray("data").size());

        // the first two types change places, as a reload may bring them
        List<WelfareType> changed = new ArrayList<>();
        // The new list again starts with a newest entry (id `Integer.MIN_VALUE`), followed by
        // server types 1 then 0.
        changed.add(new WelfareType(Integer.MIN_VALUE, "最新"));
        for (int i : new int[]{1, 0}) {
            JsonObject type = types.get(i).getAsJsonObject();
            changed.add(new WelfareType(type.get("id").getAsInt(), type.get("name").getAsString()));
        }
        // Passes the new list to every `E5_WelfareTypesFragment` the activity holds.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof E5_WelfareTypesFragment) {
                ((E5_WelfareTypesFragment) f).refreshWelfareTypes(changed);
            }
        }
        // After the swap, tab 1 holds the former second type, so its page must show that type's
        // rows and not the rows of the type that used to sit at that position.
        tabs.getTabAt(1).select();
        JsonArray own = data("welfare/query?reqPage=1&welfareTypeId=" + changed.get(1).getId()).getAsJsonArray("data");
        RecyclerView list = awaitPage(pager, own.size());
        assertEquals(own.get(0).getAsJsonObject().get("name").getAsString(), firstName(list));
    }
}
