package com.mitara.ztq.android.alibc;

import com.mitara.ztq.android.contact.IF_AlibcWebView;
import com.mitara.ztq.android.network.WeakListener;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.network.func.RxHelper;
import com.mitara.ztq.android.presenter.BasePresenter;

/**
 * Presenter for the Taobao web page screen: recognises the Taobao order list (the page
 * AliBCUtil.showOrderPage opens) and reports a visited one to the server.
 */
public class AlibcWebViewPresenter extends BasePresenter<IF_AlibcWebView.View> implements IF_AlibcWebView.Presenter {

    private static final String ORDER_PAGE = "h5.m.taobao.com/mlapp/olist";

    private final ApiService mApiService;
    private IF_AlibcWebView.View mView;

    public AlibcWebViewPresenter(ApiService apiService) {
        mApiService = apiService;
    }

    @Override
    public void onPresenterCreate(IF_AlibcWebView.View view) {
        mView = view;
    }

    @Override
    public void onPresenterDestroy() {
        mView = null;
    }

    /**
     * The only upload endpoint, door/security/cat, takes a name and an age: the page URL goes in
     * name, age is unused.
     */
    @Override
    public void uploadInfo(String url) {
        addRxDestroy(mApiService.uploadInfo(url, 0)
                .map(new RxHelper<String>().handleResult())
                .compose(new RxHelper<String>().io_main())
                .subscribeWith(new WeakListener<String, IF_AlibcWebView.View>(mView) {
                    @Override
                    public void onSuccess(IF_AlibcWebView.View view, String result) {
                    }
                }));
    }

    @Override
    public boolean isOrderPage(String url) {
        return url != null && url.contains(ORDER_PAGE);
    }
}
