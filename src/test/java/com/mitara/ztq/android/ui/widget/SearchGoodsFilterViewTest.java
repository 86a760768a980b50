/*
 * Builds a `SearchGoodsFilterView` and records every map its listener receives, so `sent.get(n)`
 * is the (n+1)-th change. The test steps through the switches, the sort buttons and the price
 * fields, checking the query after each step. Taps that send nothing shift no index, which the
 * asserts rely on.
 */
package com.mitara.ztq.android.ui.widget;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.mitara.ztq.android.R;
import com.mitara.ztq.android.model.SearchGoodsQueryParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/**
 * The query the search result filter bar builds from its switches, sort buttons and price range.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchGoodsFilterViewTest {

    /**
     * Builds an expected map from alternating keys and values. An odd argument count throws
     * `ArrayIndexOutOfBoundsException`.
     */
    private static Map<String, String> map(String... pairs) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put(pairs[i], pairs[i + 1]);
        }
        return m;
    }

    @Test
    public void switchesSortAndPriceMakeTheQuery() {
        SearchGoodsFilterView view = new SearchGoodsFilterView(RuntimeEnvironment.getApplication());
        final List<Map<String, String>> sent = new ArrayList<>();
        view.setFilterChangedListener(new SearchGoodsFilterView.FilterChangedListener() {
            @Override
            public void onFilterChanged(SearchGoodsQueryParam param) {
                sent.add(param.getQueryParam());
            }
        });
        // Before any tap the query is empty.
        assertEquals(map(), view.getGoodsQueryParam().getQueryParam());

        // Index 1 follows both switch taps, so tmall and coupon combine into one query.
        view.findViewById(R.id.search_goods_filter_button_tmall_layout).performClick();
        view.findViewById(R.id.search_goods_filter_button_coupon_layout).performClick();
        assertEquals(map("queryType", "goodsSrc", "hasCoupon", "1"), sent.get(1));
        // Tapping each switch again turns it off, and index 3 is empty again.
        view.findViewById(R.id.search_goods_filter_button_tmall_layout).performClick();
        view.findViewById(R.id.search_goods_filter_button_coupon_layout).performClick();
        assertEquals(map(), sent.get(3));

        // price: first tap descending, each further tap flips; the other sorts are descending
        view.findViewById(R.id.search_goods_filter_button_price).performClick();
        // Index 4 has no switch keys, because both switches are off by now.
        assertEquals(map("orderByTitle", "price", "orderBy", "desc"), sent.get(4));
        view.findViewById(R.id.search_goods_filter_button_price).performClick();
        assertEquals(map("orderByTitle", "price", "orderBy", "asc"), sent.get(5));
        view.findViewById(R.id.search_goods_filter_button_sales).performClick();
        assertEquals(map("orderByTitle", "sales", "orderBy", "desc"), sent.get(6));
        // The second sales tap sends nothing, so the coupon-value tap lands at index 7. Only price
        // toggles direction here.
        view.findViewById(R.id.search_goods_filter_button_sales).performClick();
        view.findViewById(R.id.search_goods_filter_button_couponvalue).performClick();
        assertEquals(map("orderByTitle", "couponMoney", "orderBy", "desc"), sent.get(7));
        // Newest clears the sort, giving an empty map at index 8.
        view.findViewById(R.id.search_goods_filter_button_newest).performClick();
        assertEquals(map(), sent.get(8));

        // the range is sent on Done, reversed bounds swapped, unparsable text an open bound
        EditText low = view.findViewById(R.id.search_goods_filter_edit_price_low);
        EditText high = view.findViewById(R.id.search_goods_filter_edit_price_high);
        low.setText("50");
        high.setText("10");
        // Setting the text sends nothing; the count stays at 9.
        assertEquals(9, sent.size());
        // Done on the high field sends the range with the reversed 50 and 10 swapped.
        high.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(map("price", "10.0,50.0"), sent.get(9));
        // Done on the low field also sends. Its unparsable text becomes 0.0 while the high field
        // still holds 10.
        low.setText("abc");
        low.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(map("price", "0.0,10.0"), sent.get(10));
        // An empty high field becomes `Float.MAX_VALUE`.
        high.setText("");
        low.setText("12.5");
        low.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(map("price", "12.5,3.4028235E38"), sent.get(11));
    }
}
