/*
 * Backs the search page. It waits for a MainPageLoadDataEvent keyed "search" on RxBus, then
 * fetches search data unless hot keys are already held; a forced refresh fetches again. A response
 * shows the search tip, fills mHotKeyList with keyword names and mRecommendList with goods, and
 * displays both. switchHotkeyData shows a random selection of distinct hot keys and can be called
 * again to reshuffle. The event subscription goes through subscribeEvent and the request through
 * addRxDestroy, so onDestroy removes both.
 */
package com.mitara.ztq.android.presenter;

import com.mitara.ztq.android.RxBus;
import com.mitara.ztq.android.contact.IF_C1_SouQuan;
import com.mitara.ztq.android.event.MainPageLoadDataEvent;
import com.mitara.ztq.android.model.CategoryGoods;
import com.mitara.ztq.android.model.Keyword;
import com.mitara.ztq.android.model.PlatformType;
import com.mitara.ztq.android.model.SouQuanData;
import com.mitara.ztq.android.network.WeakListener;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.network.func.RxHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.inject.Inject;

public class C1_SouQuanPresenter extends BasePresenter<IF_C1_SouQuan.View> implements IF_C1_SouQuan.Presenter {

    private IF_C1_SouQuan.View mView;
    /**
     * Holds the keyword names from the last response. They are kept when a response has no
     * keywords, and whether this list is empty decides if refresh(false) fetches.
     */
    private List<String> mHotKeyList;
    /**
     * Replaced whenever the response has a non-null commodity list, even an empty one.
     */
    private List<CategoryGoods> mRecommendList;

    private final ApiService mApiService;

    @Inject
    public C1_SouQuanPresenter(ApiService apiService) {
        this.mHotKeyList = new ArrayList<>();
        this.mRecommendList = new ArrayList<>();
        this.mApiService = apiService;
    }

    @Override
    public void onPresenterCreate(IF_C1_SouQuan.View view) {
        mView = view;
        subscribeLoadDataEvent();
    }

    @Override
    public void onPresenterDestroy() {
        mView = null;
    }


    /**
     * Registered through subscribeEvent, so RxBus removes it in onDestroy. G2 posts the event when
     * the "search" tab is shown; the data is loaded then if none is held yet.
     */
    private void subscribeLoadDataEvent() {
        subscribeEvent(RxBus.getInstance().getObservable(MainPageLoadDataEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MainPageLoadDataEvent>() {
                    @Override
                    public void accept(MainPageLoadDataEvent event) throws Exception {
                        if ("search".equals(event.getPageKey())) {
                            refresh(false);
                        }
                    }
                }));
    }
    private  void getSouQuanData() {
        //检索页接口
        addRxDestroy(mApiService.getSouQuanData(PlatformType.ANDROID)
                .map(new RxHelper<SouQuanData>().handleResult())
                .compose(new RxHelper<SouQuanData>().io_main())
                .subscribeWith(new WeakListener<SouQuanData, IF_C1_SouQuan.View>(mView) {
                    @Override
                    public void onStart(IF_C1_SouQuan.View view) {
                        super.onStart(view);
                        // The progress bar shows on every fetch, including forced refreshes.
                        view.showProgress(true);
                    }
                    @Override
                    public void onSuccess(IF_C1_SouQuan.View view, SouQuanData data) {
                        view.showProgress(false);
                        view.displaySearchTip(data.getTip());
                        List<Keyword> hotKeyList = data.getKeywords();
                        // Null or empty keywords keep the previous hot keys.
                        if(hotKeyList != null && !hotKeyList.isEmpty()){
                            mHotKeyList.clear();
                            for (Keyword item : hotKeyList){
                                mHotKeyList.add(item.getName());
                            }
                        }
                        List<CategoryGoods> recommendList = data.getCommodityList();
                        if(recommendList != null){
                            mRecommendList.clear();
                            mRecommendList.addAll(recommendList);
                        }
                        // Picks the random hot keys before the recommendations are displayed.
                        switchHotkeyData();
                        view.displayRecommendList(mRecommendList);
                    }
                    @Override
                    public void onFailure(IF_C1_SouQuan.View view, int code, String message) {
                        super.onFailure(view, code, message);
                        view.showProgress(false);
                        // Only the view changes; the held lists stay, so a later refresh(false)
                        // fetches again if no keys were ever loaded.
                        view.showNetworkFailedView(true);
                    }
                }));
    }

    @Override
    public void refresh(boolean isRefresh) {
        // For example, with keys held, refresh(false) does nothing and refresh(true) fetches; with
        // no keys held, either one fetches.
        if (isRefresh || mHotKeyList.isEmpty()) {
            getSouQuanData();
        }
    }

    @Override
    public void switchHotkeyData() {
        // The empty list is passed through with no random picks, since nextInt would reject a
        // bound of 0.
        if(mHotKeyList.isEmpty()){
            mView.displayHotKeyData(mHotKeyList);
            return;
        }

        List<String> hotKeyRandomList = new ArrayList<>();
        Map<Integer, String> hotKeyMap = new HashMap<>();

        // Takes at most 15 keys, and no more than there are distinct keys. For example, 21 keys
        // give 15 picks from nextInt(21), and 10 keys give all 10.
        int requestSize = 15;
        // Seeded from the current time.
        Random random = new Random(System.currentTimeMillis());
        int totalHotKeySize = mHotKeyList.size();
        // Capping at the number of distinct keys lets the loop end even when the list repeats
        // names. For ["a","a","b"] it stops once both a and b are picked.
        int distinctHotKeySize = new HashSet<>(mHotKeyList).size();
        if(requestSize > distinctHotKeySize){
            requestSize = distinctHotKeySize;
        }
        int index = 0;
        // 随机挑选不重复的热词
        while(index < requestSize){
            int indexItem = random.nextInt(totalHotKeySize);
            String hotKeyItem = mHotKeyList.get(indexItem);
            // Duplicates are checked by value among the map's values, so a repeated index or a
            // repeated string is drawn again. The map's keys are never read.
            if(!hotKeyMap.containsValue(hotKeyItem)){
                hotKeyMap.put(indexItem, hotKeyItem);
                hotKeyRandomList.add(hotKeyItem);
                index++;
            }
        }
        mView.displayHotKeyData(hotKeyRandomList);
    }
}
