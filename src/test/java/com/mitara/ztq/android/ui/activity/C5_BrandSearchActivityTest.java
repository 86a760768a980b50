/*
 * Drives the brand search screens end to end against the test server started once for the class.
 * The search helper types a keyword, clicks search, launches the results screen the input asked
 * for, and waits until results or the empty layout appear. The test then checks the first brand
 * cell's hand-off to the goods list, the keyword bar's trip back to the input, and the search
 * history. The history checks count on the two searches made earlier in the same test method, so
 * the order of its steps matters.
 */
package com.mitara.ztq.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mitara.ztq.android.AppRunner;
import com.mitara.ztq.android.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Brand search input with its history → brand results → a brand's goods list; the keyword bar
 * of the results goes back to the input.
 */
@RunWith(RobolectricTestRunner.class)
public class C5_BrandSearchActivityTest {

    /**
     * Runs once before any test, because every screen here loads its data from this server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.server();
    }

    /** Types the keyword in the brand search input, searches, and opens the results it asks for. */
    private static Activity search(Activity input, String keyword) throws Exception {
        ((EditText) input.findViewById(R.id.ib_input)).setText(keyword);
        // Search must finish the input screen; the results intent it asked for is then launched by
        // hand, since nothing starts activities on its own here.
        input.findViewById(R.id.ib_search).performClick();
        assertTrue(input.isFinishing());
        final Activity result = AppRunner.launch(AppRunner.nextStarted()).get();
        final RecyclerView list = result.findViewById(R.id.goods_list);
        // The wait ends when the list holds more than one item or the empty layout shows, failing
        // after 15000 ms; a single item is the footer alone, as the count of 2 for one brand below
        // shows.
        AppRunner.runUntil("brands", 15000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() > 1 || result.findViewById(R.id.lw_empty_layout).isShown();
            }
        });
        return result;
    }

    /**
     * Lets the loop run 300 ms so the history list is filled before callers read its adapter.
     */
    private static RecyclerView history(Activity input) throws Exception {
        final RecyclerView history = input.findViewById(R.id.brand_search_history_list);
        AppRunner.runFor(300);
        return history;
    }

    @Test
    public void searchBrands() throws Exception {
        // The empty keyword extra opens the input with nothing typed, and with no search yet in
        // this test the history block stays hidden.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), C5_BrandSearchActivity.class).putExtra("keyword", "");
        Activity input = AppRunner.launch(start).get();
        assertEquals(View.GONE, input.findViewById(R.id.brand_search_history_layout).getVisibility());
        ((EditText) input.findViewById(R.id.ib_input)).setText("  ");
        input.findViewById(R.id.ib_search).performClick();
        assertNull(AppRunner.nextStarted());

        Activity result = search(input, "花");
        RecyclerView list = result.findViewById(R.id.goods_list);
        assertEquals(2, list.getAdapter().getItemCount()); // 花间集 + the footer
        // The view holder exists only because the wait in search let the results be laid out.
        View cell = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("花间集", ((TextView) cell.findViewById(R.id.brand_list_cell_name)).getText().toString());
        cell.findViewById(R.id.brand_list_cell_more_layout).performClick();
        Intent goods = AppRunner.nextStarted();
        assertEquals(B2_GoodsListActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("花间集", goods.getStringExtra("param"));
        // The goods list gets the brand name as param and the type value 3.
        assertEquals(3, goods.getIntExtra("type", 0));

        // the keyword bar goes back to the input with the keyword
        result.findViewById(R.id.tv_keyword).performClick();
        Intent back = AppRunner.nextStarted();
        assertEquals("花", back.getStringExtra("keyword"));
        // The intent from the keyword bar opens a fresh input screen; searching a keyword with no
        // brand then shows the empty layout.
        input = AppRunner.launch(back).get();
        result = search(input, "无此品牌");
        assertTrue(result.findViewById(R.id.lw_empty_layout).isShown());

        // history: newest first, delete one, delete all
        input = AppRunner.launch(start).get();
        RecyclerView history = history(input);
        assertEquals(View.VISIBLE, input.findViewById(R.id.brand_search_history_layout).getVisibility());
        assertEquals(2, history.getAdapter().getItemCount());
        View first = history.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("无此品牌", ((TextView) first.findViewById(R.id.search_history_list_cell_keyword)).getText().toString());
        first.findViewById(R.id.search_history_list_cell_clear).performClick();
        // The delete takes effect only after the loop runs, turning 2 entries into 1.
        AppRunner.runFor(300);
        assertEquals(1, history.getAdapter().getItemCount());
        // Clear-all hides the history block at once, with no wait.
        input.findViewById(R.id.brand_search_history_list_header_clearall).performClick();
        assertEquals(View.GONE, input.findViewById(R.id.brand_search_history_layout).getVisibility());
        // A new launch reads the history again, proving that the clearing was stored, since 0
        // entries come back.
        input = AppRunner.launch(start).get();
        assertEquals(0, history(input).getAdapter().getItemCount());
    }
}
