/*
 * Tests `GoodsFilterView` by clicking its views and recording each query map its listener
 * receives. Each map is copied into a `TreeMap`, so `toString` lists keys in sorted order and the
 * asserts can compare plain strings. `tap` returns the last map sent and `price` the last `price`
 * value. The tests cover sort direction and its memory, the store-source groups, the price range
 * on Done, and the preset flagship or brand flags.
 */
package com.mitara.ztq.android.ui.widget;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import com.mitara.ztq.android.R;
import com.mitara.ztq.android.model.GoodsQueryParam;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The goods lists' filter bar: taps build the query a goods list sends (store groups, sort with asc/desc
 * toggling, price range on Done), and a list's preset type stays in it.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsFilterViewTest {

    private GoodsFilterView view;
    /**
     * Every map the listener has received, in order; the last one is the current query.
     */
    private final List<Map<String, String>> sent = new ArrayList<>();

    @Before
    public void build() {
        view = new GoodsFilterView(RuntimeEnvironment.getApplication());
        view.setFilterChangedListener(new GoodsFilterView.FilterChangedListener() {
            @Override
            public void onFilterChanged(GoodsQueryParam param) {
                // The sorted copy fixes the key order in `toString`. For example, `orderBy` comes
                // before `orderByTitle` and `queryType`.
                sent.add(new TreeMap<>(param.getQueryParam()));
            }
        });
    }

    private String tap(int id) {
        view.findViewById(id).performClick();
        // Returns the last map sent, which is stale if the click sent nothing. It throws if
        // nothing has been sent at all.
        return sent.get(sent.size() - 1).toString();
    }

    private String price(String low, String high) {
        ((EditText) view.findViewById(R.id.goods_filter_edit_price_low)).setText(low);
        EditText h = view.findViewById(R.id.goods_filter_edit_price_high);
        h.setText(high);
        // The range is read only when the high field gets the Done action.
        h.onEditorAction(EditorInfo.IME_ACTION_DONE);
        return sent.get(sent.size() - 1).get("price");
    }

    @Test
    public void sortButtonsToggleDirectionAndRememberIt() {
        // Each sort starts descending on its first tap and a repeat tap flips it. Returning to
        // sales resumes `asc`, the direction it had last.
        assertEquals("{orderBy=desc, orderByTitle=sales}", tap(R.id.goods_filter_button_sales));
        assertEquals("{orderBy=asc, orderByTitle=sales}", tap(R.id.goods_filter_button_sales));
        assertEquals("{orderBy=desc, orderByTitle=couponMoney}", tap(R.id.goods_filter_button_couponvalue));
        assertEquals("{orderBy=desc, orderByTitle=price}", tap(R.id.goods_filter_button_price));
        assertEquals("{orderBy=asc, orderByTitle=price}", tap(R.id.goods_filter_button_price));
        assertEquals("{orderBy=asc, orderByTitle=sales}", tap(R.id.goods_filter_button_sales));
        // Choosing another sort clears the price button's selection.
        assertFalse(view.findViewById(R.id.goods_filter_button_price).isSelected());
        // Newest sends an empty map, and tapping it again sends nothing at all.
        assertEquals("{}", tap(R.id.goods_filter_button_newest));
        // newest again changes nothing and sends nothing
        int before = sent.size();
        view.findViewById(R.id.goods_filter_button_newest).performClick();
        assertEquals(before, sent.size());
    }

    @Test
    public void storeGroupsExcludeEachOther() {
        // Tmall, flagship and brand join into one comma-separated `queryType`.
        assertEquals("{queryType=goodsSrc}", tap(R.id.goods_filter_button_tmall));
        assertEquals("{queryType=goodsSrc,isFlagship}", tap(R.id.goods_filter_button_flagship));
        assertEquals("{queryType=goodsSrc,isFlagship,isBrand}", tap(R.id.goods_filter_button_brand));
        // Taobao belongs to another group: it replaces the value and unchecks tmall and brand.
        assertEquals("{queryType=taobao}", tap(R.id.goods_filter_button_taobao));
        assertFalse(((CheckBox) view.findViewById(R.id.goods_filter_button_tmall)).isChecked());
        assertFalse(((CheckBox) view.findViewById(R.id.goods_filter_button_brand)).isChecked());
        // Gold seller adds to taobao. Flagship then replaces the taobao group, and a second
        // flagship tap unchecks it, leaving an empty query.
        assertEquals("{queryType=taobao,isGoldSeller}", tap(R.id.goods_filter_button_goldenseller));
        assertEquals("{queryType=isFlagship}", tap(R.id.goods_filter_button_flagship));
        assertEquals("{}", tap(R.id.goods_filter_button_flagship));
    }

    @Test
    public void priceRangeIsSentOnDoneWithOpenBounds() {
        ((EditText) view.findViewById(R.id.goods_filter_edit_price_low)).setText("5");
        // Typing alone sends nothing.
        assertEquals(0, sent.size());
        // Bounds are sent as floats, low first, and reversed bounds are swapped. An empty low
        // becomes 0.0, unparsable high text becomes `Float.MAX_VALUE`, and two empty fields drop
        // `price` entirely.
        assertEquals("10.0,50.0", price("10", "50"));
        assertEquals("10.0,50.0", price("50", "10"));
        assertEquals("0.0,50.0", price("", "50"));
        assertEquals("12.5,3.4028235E38", price("12.5", "abc"));
        assertEquals(null, price("", ""));
        // the range stays in later sort changes
        price("10", "50");
        // The range stays in the query when a sort changes later.
        assertEquals("10.0,50.0", sent.get(sent.size() - 1).get("price"));
        tap(R.id.goods_filter_button_sales);
        assertEquals("10.0,50.0", sent.get(sent.size() - 1).get("price"));
    }

    @Test
    public void presetBrandOrFlagshipStaysInTheQuery() {
        // A preset flagship is added to the `queryType` of a tmall tap.
        view.setFlagShipSelected(true);
        assertEquals("{queryType=goodsSrc,isFlagship}", tap(R.id.goods_filter_button_tmall));
        view.setFlagShipSelected(false);
        view.setBrandSelected(true);
        // Presetting brand hides the top layout.
        assertEquals(View.GONE, view.findViewById(R.id.goods_filter_top_layout).getVisibility());
        // The brand preset stays in the query alongside a sort change.
        assertEquals("{orderBy=desc, orderByTitle=sales, queryType=goodsSrc,isBrand}", tap(R.id.goods_filter_button_sales));
    }
}
