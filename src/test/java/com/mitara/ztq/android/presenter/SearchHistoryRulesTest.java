/*
 * Tests put rows into the search-history table through the app's own greenDAO session, start the
 * search screens through AppRunner, and then check both the list on screen and the table.
 * AppRunner.server() runs once per class before any test; AppRunner.runFor gives the screens'
 * queued work time to finish before the assertions. The list is read through its view holders, so
 * only rows that have been laid out can be checked.
 */
package com.mitara.ztq.android.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mitara.ztq.android.AppRunner;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ZTApp;
import com.mitara.ztq.android.model.SQSearchHistoryItem;
import com.mitara.ztq.android.model.SQSearchHistoryItemDao;
import com.mitara.ztq.android.ui.activity.C2_SQSearchActivity;
import com.mitara.ztq.android.ui.activity.C3_SQSearchResultActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The coupon search history as C2_SQSearchPresenter shows it and C3_SQSearchResultPresenter keeps
 * it: newest first, at most 500, one row per keyword, delete one, delete all.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryRulesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.server();
    }

    /**
     * Comes from the application component, so it uses the same DaoSession the screens read and
     * write.
     */
    private static SQSearchHistoryItemDao dao() {
        return ((ZTApp) RuntimeEnvironment.getApplication()).getApplicationComponent().getDaoSession()
                .getSQSearchHistoryItemDao();
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so this only
     * reads rows on screen.
     */
    private static String keyword(RecyclerView list, int position) {
        View cell = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) cell.findViewById(R.id.search_history_list_cell_keyword)).getText().toString();
    }

    @Test
    public void shownNewestFirstAtMost500() throws Exception {
        SQSearchHistoryItemDao dao = dao();
        // Because 7 and 502 share no factor, i * 7 % 502 gives each timestamp from 0 to 501
        // exactly once across the 502 rows. Insertion order differs from timestamp order, so the
        // screen has to sort by timestamp. For example, row 215 gets 1505 - 1004 = 501 and row 430
        // gets 3010 - 2510 = 500.
        for (int i = 1; i <= 502; i++) {
            dao.insert(new SQSearchHistoryItem(null, "词" + i, (long) (i * 7 % 502)));
        }
        Activity input = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), C2_SQSearchActivity.class)).get();
        AppRunner.runFor(500);
        RecyclerView list = input.findViewById(R.id.sq_search_history_list);
        // 500 of the 502 rows are shown.
        assertEquals(500, list.getAdapter().getItemCount());
        assertEquals("词" + 215, keyword(list, 0)); // 215 * 7 % 502 = 501, the newest
        assertEquals("词" + 430, keyword(list, 1)); // 500
        // Deleting the top row removes that one row from the table (502 to 501) and moves 词430 up
        // to the top.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.search_history_list_cell_clear).performClick();
        AppRunner.runFor(300);
        assertEquals("词" + 430, keyword(list, 0));
        assertEquals(501, dao.count());

        // Clear-all is checked with no runFor after the click: the history layout is hidden and
        // the table is empty at once.
        input.findViewById(R.id.search_history_list_header_clearall).performClick();
        assertEquals(View.GONE, input.findViewById(R.id.sq_search_history_layout).getVisibility());
        assertEquals(0, dao.count());
    }

    @Test
    public void searchingAgainMovesTheKeywordUp() throws Exception {
        SQSearchHistoryItemDao dao = dao();
        // 口红 is the older row (timestamp 1) and 耳机 the newer (2) before 口红 is searched again on
        // the result screen.
        dao.insert(new SQSearchHistoryItem(null, "口红", 1L));
        dao.insert(new SQSearchHistoryItem(null, "耳机", 2L));
        AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), C3_SQSearchResultActivity.class)
                .putExtra(C3_SQSearchResultActivity.KEY_KEYWORD, "口红"));
        AppRunner.runFor(500);
        // a new session: this one's cache holds the rows as inserted
        List<SQSearchHistoryItem> rows = dao().queryBuilder().orderDesc(SQSearchHistoryItemDao.Properties.TimeStamp).list();
        // Still two rows, so the search updated the existing 口红 row instead of adding one; its
        // timestamp is now above 耳机's 2, which puts it first.
        assertEquals(2, rows.size());
        assertEquals("口红", rows.get(0).getKeyword());
        assertTrue(rows.get(0).getTimeStamp() > 2L);
    }
}
