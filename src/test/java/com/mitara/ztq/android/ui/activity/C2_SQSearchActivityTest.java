/*
 * Walks one long search scenario under Robolectric: the C2 input with hot keywords and
 * suggestions, then the C3 result list with paging, filters, price sort and a price range. A tap
 * then opens the goods detail, and a second C2 visit shows the history and searches a tapped
 * suggestion. Expected values come from querying the same server endpoints the screens use, and
 * each step waits with until() on visible state, not on time. The steps build on each other: the
 * coupon filter stays on through the price sort and range, so their expected queries repeat
 * hasCoupon=1.
 */
package com.mitara.ztq.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mitara.ztq.android.AppRunner;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ui.widget.TagsView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Search input (hot keywords, live suggestions from the replacement, history) →
 * results with paging, switches, sort and price range → goods detail.
 */
@RunWith(RobolectricTestRunner.class)
public class C2_SQSearchActivityTest {
    // names 9 sub-categories, so the search finds more than one page of 20
    private static final String KEYWORD = "连衣裙半身裙T恤衬衫夹克休闲裤口红面膜精华";

    @BeforeClass
    public static void startServer() throws Exception {
        // Obtains the server once before the test, which builds its URLs from its baseUrl().
        AppRunner.server();
    }

    private static JsonObject data(String path) throws Exception {
        URL url = new URL(AppRunner.server().baseUrl() + path);
        return JsonParser.parseReader(new InputStreamReader(url.openStream(), "UTF-8"))
                .getAsJsonObject().getAsJsonObject("data");
    }

    private static void until(String what, final Callable<Boolean> condition) throws Exception {
        // Every wait in this test shares a limit of 15000.
        AppRunner.runUntil(what, 15000, condition);
    }

    /** Waits for the first page (20) of n goods, or for n when all of them are loaded. */
    private static Callable<Boolean> count(final RecyclerView list, final int n) {
        // For coupons the caller caps n at 20, because only the first page is loaded then; for the
        // full search n is the total once both pages are in.
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == n + 1; // + the footer
            }
        };
    }

    private static String title(RecyclerView list, int position) {
        // Throws if the cell is not laid out; it is only called for position 0 once the list has
        // loaded.
        View cell = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) cell.findViewById(R.id.search_result_goods_list_cell_title)).getText().toString();
    }

    /** Types the text, waits until the suggestions shown are the replacement's for it, and returns them. */
    private static List<String> suggests(Activity input, String typed) throws Exception {
        // The sug endpoint answers with result rows whose first element is the suggestion text,
        // and the expected list is built from those.
        URL url = new URL(AppRunner.server().baseUrl() + "sug?q=" + URLEncoder.encode(typed, "UTF-8"));
        final List<String> expected = new ArrayList<>();
        for (JsonElement row : JsonParser.parseReader(new InputStreamReader(url.openStream(), "UTF-8"))
                .getAsJsonObject().getAsJsonArray("result")) {
            expected.add(row.getAsJsonArray().get(0).getAsString());
        }
        // An empty expectation would make the comparison below prove nothing, so the typed text
        // must yield suggestions.
        assertFalse(expected.isEmpty());
        ((EditText) input.findViewById(R.id.ib_input)).setText(typed);
        final ListView list = input.findViewById(R.id.sq_search_taobao_suggest);
        until("suggestions for " + typed, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Copies the adapter's items in order; List.equals compares elements, so this
                // List<Object> can equal the List<String>.
                List<Object> shown = new ArrayList<>();
                for (int i = 0; i < list.getAdapter().getCount(); i++) {
                    shown.add(list.getAdapter().getItem(i));
                }
                return list.getVisibility() == View.VISIBLE && shown.equals(expected);
            }
        });
        return expected;
    }

    @Test
    public void searchByKeyword() throws Exception {
        // The keyword extra is empty, so the input opens blank.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), C2_SQSearchActivity.class).putExtra("keyword", "");
        Activity input = AppRunner.launch(start).get();
        final TagsView hot = input.findViewById(R.id.search_keyword_list_view);
        final int hotCount = data("good/queryHotSearch").get("total").getAsInt();
        until("hot keywords", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return hot.getChildCount() == hotCount;
            }
        });
        // Nothing has been searched yet, so the history section is GONE.
        assertEquals(View.GONE, input.findViewById(R.id.sq_search_history_layout).getVisibility());

        // live suggestions (from the replacement here): each typed text shows its own
        assertFalse(suggests(input, "耳").equals(suggests(input, "充电")));
        EditText text = input.findViewById(R.id.ib_input);
        // Whitespace-only input starts nothing, so nextStarted() stays null.
        text.setText("   ");
        input.findViewById(R.id.ib_search).performClick();
        assertNull(AppRunner.nextStarted());
        text.setText(KEYWORD);
        input.findViewById(R.id.ib_search).performClick();
        Intent next = AppRunner.nextStarted();
        assertEquals(KEYWORD, next.getStringExtra(C3_SQSearchResultActivity.KEY_KEYWORD));
        assertTrue(input.isFinishing());

        final Activity result = AppRunner.launch(next).get();
        final RecyclerView list = result.findViewById(R.id.goods_list);
        String q = "good/queryNewAllSearch?title=" + URLEncoder.encode(KEYWORD, "UTF-8");
        final int total = data(q).get("total").getAsInt();
        // The first page is 20 rows; total > 20 then proves a second page exists.
        until("the first page", count(list, 20));
        assertTrue(total > 20);
        // One long scroll reaches the end and loads the next page; waiting for count(list, total)
        // means the keyword must yield at most 40 goods.
        list.smoothScrollBy(0, 100000);
        until("the second page", count(list, total));

        result.findViewById(R.id.search_goods_filter_button_tmall_layout).performClick();
        // Tmall sends queryType=goodsSrc; the second tap below turns it off again before coupons
        // are turned on.
        until("Tmall goods", count(list, data(q + "&queryType=goodsSrc").get("total").getAsInt()));
        result.findViewById(R.id.search_goods_filter_button_tmall_layout).performClick();
        result.findViewById(R.id.search_goods_filter_button_coupon_layout).performClick();
        until("goods with coupons", count(list, Math.min(20, data(q + "&hasCoupon=1").get("total").getAsInt())));

        result.findViewById(R.id.search_goods_filter_button_price).performClick();
        // One tap on price sorts descending, as the expected query with orderBy=desc shows.
        AppRunner.runFor(300);
        final String dearest = data(q + "&hasCoupon=1&orderByTitle=price&orderBy=desc")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("title").getAsString();
        until("dearest first", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return title(list, 0).endsWith(dearest); // after the shop icon
            }
        });
        EditText low = result.findViewById(R.id.search_goods_filter_edit_price_low);
        low.setText("100");
        low.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        // Only a low price is set; the expected query's upper bound 3.4028235E38 is
        // Float.MAX_VALUE, so the range is open above, and the total does not depend on the sort
        // order.
        until("goods from 100", count(list, data(q + "&hasCoupon=1&price=100.0,3.4028235E38").get("total").getAsInt()));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = AppRunner.nextStarted();
        assertEquals(B3_GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The dearest title must appear in the detail extras, so the top row is still the dearest
        // goods once the range applies.
        assertTrue(detail.getExtras().toString().contains(dearest));

        // the keyword is in the history on the next search
        final Activity again = AppRunner.launch(start).get();
        final RecyclerView history = again.findViewById(R.id.sq_search_history_list);
        until("the history", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The keyword searched above was saved, so the history list now holds exactly one
                // entry.
                return history.getAdapter().getItemCount() == 1;
            }
        });
        // a tapped suggestion is searched
        String word = suggests(again, "口红").get(0);
        ((ListView) again.findViewById(R.id.sq_search_taobao_suggest)).performItemClick(null, 0, 0);
        // performItemClick at position 0 acts as a tap on the first suggestion, and its text must
        // be the keyword C3 receives.
        assertEquals(word, AppRunner.nextStarted().getStringExtra(C3_SQSearchResultActivity.KEY_KEYWORD));
    }
}
