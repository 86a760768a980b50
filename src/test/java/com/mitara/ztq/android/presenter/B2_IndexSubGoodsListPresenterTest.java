/*
 * Tests drive the goods-list presenter through setQueryParam, loadMoreData and refresh, then
 * compare the logged requests and what the presenter last told its view. presenter() builds both
 * ends: a dynamic-proxy ApiService whose handler reads the page number from the call's own
 * arguments, and a view stub that writes three callbacks into this instance's fields. Every
 * presenter built in one test shares the calls list and these fields. The scheduler hooks make
 * each request and its callbacks finish inside the presenter call that caused them, so assertions
 * can read the fields straight afterwards.
 */
package com.mitara.ztq.android.presenter;

import android.content.Context;

import com.mitara.ztq.android.contact.IF_B2_IndexSubGoodsList;
import com.mitara.ztq.android.model.CategoryGoods;
import com.mitara.ztq.android.network.api.ApiResult;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.network.api.Page;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Paging and query rules of the goods-list presenter, against an ApiService that records each
 * call and answers pages of 10 out of `total` goods; Rx runs on the calling thread.
 */
public class B2_IndexSubGoodsListPresenterTest {

    /**
     * Each entry is the method name followed by Arrays.toString of its arguments, with any Map
     * argument already swapped for a sorted copy; tests compare entries by index in call order.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * The handler reads this on every call, so a test can change it before building presenters.
     * With 25, pages 1, 2 and 3 hold 10, 10 and 5 goods.
     */
    private int total = 25;
    /**
     * Size of the list last passed to displayData; -1 until it is called. It reaches 25 after
     * three pages, so the presenter passes the list it has built up so far, not only the newest
     * page.
     */
    private int shown = -1;
    /**
     * Boxed so that null means the callback never came; assertTrue or assertFalse would then fail
     * on unboxing instead of passing by default.
     */
    private Boolean hasMore;
    private Boolean empty;

    @Before
    public void sameThread() {
        // The init hook replaces the main-thread scheduler when RxAndroid first builds it, and the
        // next hook replaces it on each lookup; both are set so the swap holds either way.
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(new Function<Callable<Scheduler>, Scheduler>() {
            @Override
            public Scheduler apply(Callable<Scheduler> c) {
                return Schedulers.trampoline();
            }
        });
        RxAndroidPlugins.setMainThreadSchedulerHandler(new Function<Scheduler, Scheduler>() {
            @Override
            public Scheduler apply(Scheduler s) {
                return Schedulers.trampoline();
            }
        });
        // Work subscribed on Schedulers.io() also runs in place, so a whole request completes
        // before the presenter method returns.
        RxJavaPlugins.setIoSchedulerHandler(new Function<Scheduler, Scheduler>() {
            @Override
            public Scheduler apply(Scheduler s) {
                return Schedulers.trampoline();
            }
        });
    }

    @After
    public void reset() {
        // Puts the real schedulers back so these hooks do not leak into other tests run in the
        // same JVM.
        RxAndroidPlugins.reset();
        RxJavaPlugins.reset();
    }

    private B2_IndexSubGoodsListPresenter presenter() {
        ApiService api = (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(),
                new Class[]{ApiService.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method m, Object[] args) {
                        int page = -1;
                        // The page comes either from a Map argument's "page" entry or from an
                        // Integer in any position but the first. The first is skipped because
                        // index calls start with a 0 that is not a page: in
                        // getIndexNavigationList[0, qjjp, {page=1, ...}] the page is read from the
                        // map, while in getCategoryGoodsList[1, 1, {}] the map has no page and
                        // args[1] supplies it.
                        for (int i = 0; i < args.length; i++) {
                            if (args[i] instanceof Map) {
                                Map<?, ?> options = (Map<?, ?>) args[i];
                                // The sorted copy replaces the argument before logging, so
                                // expected strings list keys alphabetically, e.g. {orderBy=asc,
                                // orderByTitle=price, page=2, queryType=isBrand}. The original map
                                // is still what gets read for "page".
                                args[i] = new TreeMap<>(options); // sorted, for comparing
                                if (options.containsKey("page")) {
                                    // Page values in the options map are strings, so they are
                                    // parsed.
                                    page = Integer.parseInt((String) options.get("page"));
                                }
                            } else if (args[i] instanceof Integer && i > 0) {
                                page = (Integer) args[i];
                            }
                        }
                        calls.add(m.getName() + Arrays.toString(args));
                        List<CategoryGoods> goods = new ArrayList<>();
                        // Slices the fake catalogue: page 3 with total 25 runs i from 20 to 24 and
                        // yields 5 goods, page 1 yields 10, and total 0 yields none.
                        for (int i = (page - 1) * 10; i < Math.min(total, page * 10); i++) {
                            goods.add(new CategoryGoods());
                        }
                        Page<List<CategoryGoods>> p = new Page<>();
                        p.setCurrent(page);
                        p.setPageSize(10);
                        p.setTotal(total);
                        p.setData(goods);
                        ApiResult<Page<List<CategoryGoods>>> r = new ApiResult<>();
                        r.setData(p);
                        // just() emits at once, so with the trampoline hooks the presenter gets
                        // the page during the same call.
                        return Observable.just(r);
                    }
                });
        B2_IndexSubGoodsListPresenter presenter = new B2_IndexSubGoodsListPresenter(api);
        // Only displayData, showEmptyView and onHasMoreData record anything; isActive returns true
        // and the other callbacks are ignored.
        presenter.onCreate(new IF_B2_IndexSubGoodsList.View() {
            @Override
            public void displayData(List<CategoryGoods> itemList, boolean isCompleted) {
                shown = itemList.size();
            }

            @Override
            public void showEmptyView(boolean isShown) {
                empty = isShown;
            }

            @Override
            public void onHasMoreData(boolean isMore) {
                hasMore = isMore;
            }

            @Override
            public Context getViewContext() {
                return null;
            }

            @Override
            public boolean isActive() {
                return true;
            }

            @Override
            public void showProgress(boolean isShown) {
            }

            @Override
            public void toast(int stringResId) {
            }

            @Override
            public void toast(CharSequence text) {
            }

            @Override
            public void showNetworkFailedView(boolean isShown) {
            }
        });
        return presenter;
    }

    @Test
    public void pagesToTheLastPageThenStops() {
        B2_IndexSubGoodsListPresenter p = presenter();
        // Type 4 turns into an index-navigation call with queryType isFlagship; its first request
        // is page 1 and shows 10 of 25.
        p.setQueryParam("qjjp", "", 4);
        assertEquals("getIndexNavigationList[0, qjjp, {page=1, queryType=isFlagship}]", calls.get(0));
        assertEquals(10, shown);
        // Pages 2 and 3 follow (calls 1 and 2); after page 3, 25 goods are shown and hasMore is
        // false.
        p.loadMoreData();
        p.loadMoreData();
        assertEquals("getIndexNavigationList[0, qjjp, {page=3, queryType=isFlagship}]", calls.get(2));
        assertEquals(25, shown);
        assertFalse(hasMore);
        // Once hasMore is false, loading more sends no request: the log stays at three entries.
        p.loadMoreData();
        assertEquals(3, calls.size());

        // only a pull-down reloads a list that has goods; it starts again at page 1
        p.refresh(false, null);
        assertEquals(3, calls.size());
        // The pull-down request is page 1 again. shown drops to 10, so the list is replaced rather
        // than appended to, and hasMore turns true since 10 of 25 are shown.
        p.refresh(true, null);
        assertEquals("getIndexNavigationList[0, qjjp, {page=1, queryType=isFlagship}]", calls.get(3));
        assertEquals(10, shown);
        assertTrue(hasMore);
    }

    @Test
    public void filterChangeStartsAtPageOneAndLaterPagesKeepIt() {
        B2_IndexSubGoodsListPresenter p = presenter();
        // Type 3 asks the brand endpoint with the keyword as its own argument and queryType
        // isBrand.
        p.setQueryParam("b1", "素野", 3);
        assertEquals("getBrandGoodsList[素野, {page=1, queryType=isBrand}]", calls.get(0));
        p.loadMoreData();
        Map<String, String> filter = new HashMap<>();
        filter.put("queryType", "isBrand");
        filter.put("orderByTitle", "price");
        filter.put("orderBy", "asc");
        // Unlike refresh(false, null) in the test above, a non-null filter does send a request
        // (call 2, page 1), and the list is reset to 10.
        p.refresh(false, filter);
        assertEquals(10, shown);
        // The next page (call 3) keeps every filter key alongside page=2 and appends, giving 20.
        p.loadMoreData();
        assertEquals("getBrandGoodsList[素野, {orderBy=asc, orderByTitle=price, page=2, queryType=isBrand}]", calls.get(3));
        assertEquals(20, shown);
    }

    @Test
    public void eachListTypeAsksItsEndpoint() {
        // With no goods, each of the four first pages below comes back empty.
        total = 0;
        // Four separate presenters, one per list type, each logging into the same calls list. Type
        // 1 with a null keyword uses the category endpoint and type 2 the sub-category one, both
        // with an empty map and the page passed as its own argument. Types 6 and 0 use index
        // navigation with only page in the map.
        presenter().setQueryParam("1", null, 1);
        presenter().setQueryParam("1", "连衣裙", 2);
        presenter().setQueryParam("mrbd", "", 6);
        presenter().setQueryParam("jkj", "", 0);
        assertEquals(Arrays.asList(
                "getCategoryGoodsList[1, 1, {}]",
                "getSubCategoryGoodsList[1, 连衣裙, 1, {}]",
                "getIndexNavigationList[0, mrbd, {page=1}]",
                "getIndexNavigationList[0, jkj, {page=1}]"), calls);
        // an empty first page shows the empty view and stops paging
        assertTrue(empty);
        assertFalse(hasMore);
    }
}
