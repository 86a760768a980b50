/*
 * Robolectric test that writes three history rows through one DAO and reads them through a DAO
 * from a second DaoSession of the same module, so the rows must reach the database rather than
 * stay in one session's cache.
 */
package com.mitara.ztq.android.model;

import com.mitara.ztq.android.ZTApp;
import com.mitara.ztq.android.inject.module.DatabaseModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Search history kept through the DaoSession that the app's DatabaseModule opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryDaoTest {

    private static List<SQSearchHistoryItem> newestFirst(SQSearchHistoryItemDao dao) {
        // Sorted by TimeStamp descending; the inserts use 100, 200 and 150, so the rows come back
        // as 200, 150, 100, not in insertion order.
        return dao.queryBuilder().orderDesc(SQSearchHistoryItemDao.Properties.TimeStamp).list();
    }

    @Test
    public void historyRoundTrip() {
        DatabaseModule module = new DatabaseModule((ZTApp) RuntimeEnvironment.getApplication());
        SQSearchHistoryItemDao dao = module.providesDaoSession().getSQSearchHistoryItemDao();
        dao.insert(new SQSearchHistoryItem(null, "连衣裙", 100L));
        dao.insert(new SQSearchHistoryItem(null, "耳机", 200L));
        dao.insert(new SQSearchHistoryItem(null, "零食", 150L));

        // another session reads what this one wrote
        SQSearchHistoryItemDao again = module.providesDaoSession().getSQSearchHistoryItemDao();
        List<SQSearchHistoryItem> list = newestFirst(again);
        assertEquals("耳机", list.get(0).getKeyword());
        assertEquals("零食", list.get(1).getKeyword());
        assertEquals("连衣裙", list.get(2).getKeyword());

        // Deleting the middle row (150) through the second session must leave 200 then 100 for the
        // first session's DAO.
        again.delete(list.get(1));
        list = newestFirst(dao);
        assertEquals(2, list.size());
        assertEquals("连衣裙", list.get(1).getKeyword());

        // deleteAll through one DAO must empty what the other one reads.
        dao.deleteAll();
        assertTrue(newestFirst(again).isEmpty());
    }
}
