/*
 * Runs the home feed through the real launch path against AppRunner's server and checks each
 * section's content and where each tap leads. tap turns whatever a click starts into a short
 * readable route, so assertions compare plain strings. showsLeft, shown and awaitLists read the
 * ticker and the two goods lists, and pullToRefresh fires the refresh listener directly. The first
 * test counts IndexPageLoadCompletedEvent posts on RxBus to tell the first load from the reload.
 * The second signs in and pauses and resumes the screen. The third saves a sparse index page
 * through ClientHelper before launching.
 */
package com.mitara.ztq.android.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mitara.ztq.android.AppRunner;
import com.mitara.ztq.android.ClientHelper;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.RxBus;
import com.mitara.ztq.android.event.IndexPageLoadCompletedEvent;
import com.mitara.ztq.android.model.CategoryGoods;
import com.mitara.ztq.android.model.IndexPageData;
import com.mitara.ztq.android.model.User;
import com.mitara.ztq.android.ui.activity.B3_GoodsDetailActivity;
import com.mitara.ztq.android.ui.activity.G1_LauncherActivityTest;
import com.mitara.ztq.android.ui.activity.G2_MainActivity;
import com.mitara.ztq.android.ui.widget.TopLineView;
import com.mitara.ztq.android.util.CryptoUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.mitara.ztq.android.ui.activity.F1_SettingsActivityTest.signIn;

/** The home feed: sections from the server, where each tap leads, pull to refresh. */
@RunWith(RobolectricTestRunner.class)
public class B2_IndexFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Obtains the server once before the tests, so the launcher and every expected URL below
        // share its baseUrl.
        AppRunner.server();
    }

    /** What the tap started: short class name, then the web address, goods id or list key and type. */
    private static String tap(View view) {
        // The click must start something, since the result of nextStarted is dereferenced straight
        // away.
        view.performClick();
        Intent next = AppRunner.nextStarted();
        // An ACTION_VIEW intent means an outside browser, so its data URI is reported instead of a
        // component.
        if (Intent.ACTION_VIEW.equals(next.getAction())) {
            return "browser " + next.getDataString();
        }
        // The regex keeps only the text after the last dot, so ".ui.activity.W1_WebActivity"
        // becomes "W1_WebActivity".
        String name = next.getComponent().getShortClassName().replaceAll(".*\\.", "");
        // Extras are tried in a fixed order and the first one present wins: web address, then list
        // key with its int type (-1 when absent), then goods id, then goods summary JSON whose
        // goodsId is read through Gson.
        if (next.hasExtra("KEY_ORIGINAL_URI")) {
            return name + " " + next.getStringExtra("KEY_ORIGINAL_URI");
        }
        if (next.hasExtra("key")) {
            return name + " " + next.getStringExtra("key") + " " + next.getIntExtra("type", -1);
        }
        if (next.hasExtra(B3_GoodsDetailActivity.KEY_GOODS_ID)) {
            return name + " " + next.getStringExtra(B3_GoodsDetailActivity.KEY_GOODS_ID);
        }
        if (next.hasExtra(B3_GoodsDetailActivity.KEY_GOODS_SUMMARY_DATA)) {
            return name + " " + new Gson().fromJson(next.getStringExtra(B3_GoodsDetailActivity.KEY_GOODS_SUMMARY_DATA),
                    CategoryGoods.class).getGoodsId();
        }
        return name;
    }

    /** Whether one of the ticker's two views holds the text on its left. */
    private static boolean showsLeft(TopLineView topLine, String text) {
        // Both children are searched, so the check passes whichever of the two views currently
        // holds the text.
        for (int i = 0; i < topLine.getChildCount(); i++) {
            if (text.equals(((TextView) topLine.getChildAt(i).findViewById(R.id.topline_view_text1)).getText().toString())) {
                return true;
            }
        }
        return false;
    }

    private static int shown(Activity main, int listId) {
        RecyclerView list = main.findViewById(listId);
        // A list that is missing, has no adapter or is not shown counts as 0, so a hidden section
        // reads as empty rather than as whatever its adapter holds.
        return list == null || list.getAdapter() == null || !list.isShown() ? 0 : list.getAdapter().getItemCount();
    }

    private static void awaitLists(final Activity main, final int count) throws Exception {
        AppRunner.runUntil("the goods lists", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait ends only when the recommend and popular lists both show exactly count
                // items at once.
                return shown(main, R.id.b2_index_recommend_list_view) == count && shown(main, R.id.b2_index_popular_list_view) == count;
            }
        });
    }

    private static void pullToRefresh(Activity main) throws Exception {
        // SwipeRefreshLayout keeps its listener in the private field mListener; reading it by
        // reflection and calling onRefresh starts a reload without simulating a pull gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(main.findViewById(R.id.b2_index_srl))).onRefresh();
    }

    @Test
    public void homeFeedShowsServerSectionsAndOpensWhatEachNames() throws Exception {
        // A one-element array lets the anonymous subscriber raise a count that the test reads;
        // each completed home page load adds one.
        final int[] loaded = {0};
        Disposable events = RxBus.getInstance().getObservable(IndexPageLoadCompletedEvent.class)
                .subscribe(new Consumer<IndexPageLoadCompletedEvent>() {
                    @Override
                    public void accept(IndexPageLoadCompletedEvent e) {
                        loaded[0]++;
                    }
                });
        // The finally block disposes the subscription, so the counter does not keep listening
        // after this test.
        try {
            String base = AppRunner.server().baseUrl();
            AppRunner.launch(G1_LauncherActivityTest.launcherIntent());
            // The main screen is whatever the launcher starts within the 10000 limit, launched
            // through AppRunner.
            final Activity main = AppRunner.launch(AppRunner.awaitStarted("the main screen", 10000)).get();
            awaitLists(main, 6);
            // When both lists hold six rows, exactly one load event must have been posted.
            assertEquals(1, loaded[0]);
            final TopLineView topLine = main.findViewById(R.id.b2_index_topline_view);
            // The ticker is run until its current view's first line shows the expected opening
            // message.
            AppRunner.runUntil("the top-line ticker", 10000, new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return "新人注册领取现金红包".equals(((TextView) topLine.getCurrentView().findViewById(R.id.topline_view_text1)).getText().toString());
                }
            });
            assertEquals("每日十点上新，限量好券", ((TextView) topLine.getCurrentView().findViewById(R.id.topline_view_text2)).getText().toString());
            // Tapping the ticker's first line opens the web screen at the server's hb.html.
            assertEquals("W1_WebActivity " + base + "h5/hb.html", tap(topLine.getCurrentView().findViewById(R.id.topline_view_text1)));
            // a shorter list, once the ticker has passed its length, goes on from its head
            topLine.setData(new Gson().fromJson("{\"topLineList\":[{\"message\":\"0\"},{\"message\":\"1\"},{\"message\":\"2\"},"
                    + "{\"message\":\"3\"},{\"message\":\"4\"},{\"message\":\"5\"}]}", IndexPageData.class).getTopLineList());
            // Two steps after loading six messages must leave message "4" on one of the two views,
            // which puts the ticker past the length of the two-item list that follows.
            topLine.showNextView();
            topLine.showNextView();
            assertTrue(showsLeft(topLine, "4"));
            topLine.setData(new Gson().fromJson("{\"topLineList\":[{\"message\":\"a\"},{\"message\":\"b\"}]}",
                    IndexPageData.class).getTopLineList());
            topLine.showNextView();
            assertTrue(showsLeft(topLine, "a"));

            // Banner pages are the children of the banner's vp_content view, and the server's feed
            // gives three.
            ViewGroup banners = main.findViewById(R.id.b2_index_banner).findViewById(R.id.vp_content);
            assertEquals(3, banners.getChildCount());
            // The taps are gathered in a set, so the comparison ignores the order in which the
            // pages sit.
            Set<String> opened = new HashSet<>();
            for (int i = 0; i < 3; i++) {
                opened.add(tap(banners.getChildAt(i)));
            }
            Set<String> expected = new HashSet<>();
            expected.add("B3_GoodsDetailActivity g1014");
            expected.add("W1_WebActivity " + base + "h5/act.html");
            expected.add("browser " + base + "h5/news.html");
            assertEquals(expected, opened);

            // Cards and expected routes are paired by index; a list route prints its key and then
            // its int type extra.
            int[] cards = {R.id.index_navigation_card_1, R.id.index_navigation_card_2, R.id.index_navigation_card_3,
                    R.id.index_navigation_card_4, R.id.index_navigation_card_5, R.id.index_navigation_card_6};
            String[] cardOpens = {"B2_BrandListActivity", "B2_GoodsListActivity mrbd 6", "B2_GoodsListActivity spgj 5",
                    "B2_GoodsListActivity qjjp 4", "B2_GoodsListActivity jkj 0", "B6_EditorRecommendActivity"};
            for (int i = 0; i < cards.length; i++) {
                assertEquals(cardOpens[i], tap(main.findViewById(cards[i])));
            }
            assertEquals("W1_WebActivity " + base + "h5/slogan1.html", tap(main.findViewById(R.id.b2_index_sologan_left)));
            assertEquals("W1_WebActivity " + base + "h5/slogan2.html", tap(main.findViewById(R.id.b2_index_sologan_right)));
            // The expected id is read from ClientHelper's stored index data, not fetched from the
            // server again.
            String first = ClientHelper.getIndexPageData().getRecommendGoodsList().get(0).getGoodsId();
            RecyclerView recommend = main.findViewById(R.id.b2_index_recommend_list_view);
            assertEquals("B3_GoodsDetailActivity " + first, tap(recommend.findViewHolderForAdapterPosition(0).itemView));
            assertEquals("B2_GoodsListActivity rmtj 6", tap(main.findViewById(R.id.b2_index_recommend_list_more)));
            assertEquals("B2_GoodsListActivity jrbk 6", tap(main.findViewById(R.id.b2_index_popular_list_more)));
            // Signed out, the red packet is visible and opens hb.html with no user id.
            assertEquals(View.VISIBLE, main.findViewById(R.id.b2_index_redpacket).getVisibility());
            assertEquals("W1_WebActivity " + base + "h5/hb.html", tap(main.findViewById(R.id.b2_index_redpacket)));

            // The reload is recognised by the event count reaching 2, after which the refresh
            // indicator must have stopped.
            pullToRefresh(main);
            AppRunner.runUntil("the reload", 10000, new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return loaded[0] == 2;
                }
            });
            assertFalse(((SwipeRefreshLayout) main.findViewById(R.id.b2_index_srl)).isRefreshing());
        } finally {
            events.dispose();
        }
    }

    @Test
    public void signingInReloadsTheFeedForTheUser() throws Exception {
        String base = AppRunner.server().baseUrl();
        AppRunner.launch(G1_LauncherActivityTest.launcherIntent());
        ActivityController<Activity> controller = AppRunner.launch(AppRunner.awaitStarted("the main screen", 10000));
        final Activity main = controller.get();
        awaitLists(main, 6);
        // Before sign-in the red packet link carries no uid.
        assertEquals("W1_WebActivity " + base + "h5/hb.html", tap(main.findViewById(R.id.b2_index_redpacket)));

        // signIn comes from the settings test and returns the signed-in User; the password is
        // passed as its SHA-256 digest.
        User user = signIn("13800000001", CryptoUtils.sha256("123456"));
        // Pausing and resuming the main screen brings it back after the sign-in, and the wait ends
        // when the stored hbUrl carries a uid parameter.
        controller.pause().resume();
        AppRunner.runUntil("the signed-in feed", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ClientHelper.getIndexPageData().getHbUrl().contains("uid=");
            }
        });
        // The extra run time lets the screen take up the new data before the tap.
        AppRunner.runFor(300);
        // With a user signed in, the red packet opens hb.html with uid set to that user's id.
        assertEquals("W1_WebActivity " + base + "h5/hb.html?uid=" + user.getUserId(), tap(main.findViewById(R.id.b2_index_redpacket)));
    }

    @Test
    public void sparseCacheHidesSectionsAndCardsRouteByKindUntilRefresh() throws Exception {
        String base = AppRunner.server().baseUrl();
        // Saving this page before launch gives the screen empty banners, goods and hbUrl, a slogan
        // with an empty picture, one ticker message, and three navigation cards: a web card with a
        // url, and two isWeb 0 cards, one of them without a title.
        ClientHelper.saveIndexPageData(new Gson().fromJson("{\"bannerList\":[],\"recommendGoodsList\":[],\"hbUrl\":\"\","
                + "\"sologanItemList\":[{\"bigPic\":\"\",\"url\":\"x\"}],\"topLineList\":[{\"message\":\"m\",\"url\":\"x\"}],"
                + "\"navigationCardConfig\":[{\"key\":\"xrzx\",\"isWeb\":1,\"url\":\"" + base + "h5/newbie.html\"},"
                + "{\"key\":\"sck\",\"title\":\"素材库\",\"isWeb\":0},{\"key\":\"fl\",\"isWeb\":0}]}", IndexPageData.class));
        // G2_MainActivity is launched directly instead of through the launcher.
        final Activity main = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), G2_MainActivity.class)).get();
        // The wait ends once the navigation card layout exists and is shown.
        AppRunner.runUntil("the home page", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View cards = main.findViewById(R.id.b2_index_navigation_card_view_layout);
                return cards != null && cards.isShown();
            }
        });
        // None of these sections may be VISIBLE with the sparse data; both GONE and INVISIBLE
        // pass.
        int[] hidden = {R.id.b2_index_banner, R.id.b2_index_sologan_layout, R.id.b2_index_topline_layout,
                R.id.b2_index_recommend_list_layout, R.id.b2_index_popular_list_layout, R.id.b2_index_redpacket};
        for (int id : hidden) {
            assertFalse(main.findViewById(id).getVisibility() == View.VISIBLE);
        }
        // Cards route by their config: the web card opens its url, key sck opens the moments
        // screen and key fl the welfare types screen.
        assertEquals("W1_WebActivity " + base + "h5/newbie.html", tap(main.findViewById(R.id.index_navigation_card_1)));
        assertEquals("B7_MomentActivity", tap(main.findViewById(R.id.index_navigation_card_2)));
        assertEquals("E5_WelfareTypesActivity", tap(main.findViewById(R.id.index_navigation_card_3)));
        // a card without data does nothing
        main.findViewById(R.id.index_navigation_card_4).performClick();
        assertNull(AppRunner.nextStarted());

        // After the refresh, the server's full page fills both lists to six, every hidden section
        // becomes VISIBLE, and the stored data holds six popular goods.
        pullToRefresh(main);
        awaitLists(main, 6);
        for (int id : hidden) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
        assertEquals(6, ClientHelper.getIndexPageData().getPopularGoodsList().size());
    }
}
