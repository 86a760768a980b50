/*
 * Supplies the list of welfare types to the view, first from a SharedPreferences cache and then
 * from the server. onPresenterCreate shows any cached types at once and starts a fetch of page 1
 * from the welfare endpoint, reading the types from the "welfareType" entry of the response's
 * extra data. A "newest" entry with id Integer.MIN_VALUE is put in front. The view is refreshed
 * and the cache rewritten only when this result differs from the held list.
 */
package com.mitara.ztq.android.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.mitara.ztq.android.contact.IF_E5_WelfareType;
import com.mitara.ztq.android.model.Welfare;
import com.mitara.ztq.android.model.WelfareType;
import com.mitara.ztq.android.network.WeakListener;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.network.api.PageEx;
import com.mitara.ztq.android.network.func.RxHelper;
import com.mitara.ztq.android.util.JsonUtils;
import com.mitara.ztq.android.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class E5_WelfareTypesPresenter extends BasePresenter<IF_E5_WelfareType.View> implements IF_E5_WelfareType.Presenter {

    /**
     * Key under which the types are stored as JSON in the "Data" preferences file.
     */
    private static final String KEY = "welfare_type";
    /**
     * Types the view was last given; each fetched list is compared against it to decide whether to
     * refresh.
     */
    private List<WelfareType> mTypes = new ArrayList<>();

    private IF_E5_WelfareType.View mView;
    private ApiService mApiService;

    public E5_WelfareTypesPresenter(ApiService apiService) {
        this.mApiService = apiService;
    }

    @Override
    public void onPresenterCreate(IF_E5_WelfareType.View view) {
        this.mView = view;

        // load cached welfare types.
        List<WelfareType> typesCached = loadCached();
        // loadCached reads through mView, so the line above must set it first.
        mTypes.addAll(typesCached);

        if(!mTypes.isEmpty()) mView.refreshWelfareTypes(mTypes);
        doGetWelfareTypes();
    }

    @Override
    public void onPresenterDestroy() {
        this.mView = null;
    }

    @Override
    public void doGetWelfareTypes() {
        addRxDestroy(mApiService.getWelfareTypes(1)
                .map(new RxHelper<PageEx<List<Welfare>, Map<String, List<WelfareType>>>>().handleResult())
                .compose(new RxHelper<PageEx<List<Welfare>, Map<String, List<WelfareType>>>>().io_main())
                .subscribeWith(new WeakListener<PageEx<List<Welfare>, Map<String, List<WelfareType>>>, IF_E5_WelfareType.View>(mView) {
                    @Override
                    public void onSuccess(IF_E5_WelfareType.View view, PageEx<List<Welfare>, Map<String, List<WelfareType>>> pageEx) {
                        // A missing response, missing extra data, missing type list or empty type
                        // list leaves the held types and the cache unchanged.
                        if(pageEx != null) {
                            Map<String, List<WelfareType>> others = pageEx.getOtherData();
                            if(others != null) {
                                List<WelfareType> welfareTypes = others.get("welfareType");
                                if(welfareTypes != null && !welfareTypes.isEmpty()) {
                                    List<WelfareType> renewTypes = new ArrayList<>(welfareTypes.size()+1);
                                    // the "newest" entry always comes first
                                    renewTypes.add(new WelfareType(Integer.MIN_VALUE, "最新"));
                                    renewTypes.addAll(welfareTypes);
                                    // List.equals compares element by element with
                                    // WelfareType.equals, so an identical response causes no view
                                    // refresh and no cache write.
                                    if(!mTypes.equals(renewTypes)) {
                                        mTypes.clear();
                                        mTypes.addAll(renewTypes);
                                        view.refreshWelfareTypes(mTypes);
                                        saveToCached(view.getViewContext(), mTypes);
                                    }
                                }
                            }
                        }
                    }
                }));
    }

    @SuppressWarnings("unchecked")
    private List<WelfareType> loadCached() {
        SharedPreferences sp = mView.getViewContext().getSharedPreferences("Data", Context.MODE_PRIVATE);
        String json = sp.getString(KEY, "");
        // A missing or empty stored string yields an empty immutable list, which the caller only
        // copies from.
        if(!Utils.isEmpty(json)) {
            return (List<WelfareType>) JsonUtils.fromJson(json, new TypeToken<List<WelfareType>>(){}.getType());
        } else {
            return Collections.emptyList();
        }
    }

    private void saveToCached(Context context, List<WelfareType> welfareTypes) {
        SharedPreferences sp = context.getSharedPreferences("Data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(KEY, JsonUtils.toJson(welfareTypes));
        // apply writes to disk in the background and reports no errors.
        editor.apply();
    }
}
