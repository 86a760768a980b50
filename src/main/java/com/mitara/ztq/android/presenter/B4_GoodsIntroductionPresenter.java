/*
 * Holds the image URLs of a goods introduction and shows them in the view, either as an image list
 * or as a single intro page URL. setData with a list stores a copy, starts a background preload of
 * every image through Glide, and displays the list. viewImage later opens the viewer on that
 * stored list at the given position.
 */
package com.mitara.ztq.android.presenter;


import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.mitara.ztq.android.contact.IF_B4_GoodsIntroduction;
import com.mitara.ztq.android.network.func.RxHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class B4_GoodsIntroductionPresenter extends BasePresenter<IF_B4_GoodsIntroduction.View> implements IF_B4_GoodsIntroduction.Presenter {

    private IF_B4_GoodsIntroduction.View mView;
    /**
     * Own copy of the last list given to setData. viewImage reads it, so positions refer to this
     * list.
     */
    private List<String> mData = new ArrayList<String>();

    @Inject
    public B4_GoodsIntroductionPresenter() {

    }

    @Override
    public void onPresenterCreate(IF_B4_GoodsIntroduction.View view) {
        mView = view;
    }

    @Override
    public void onPresenterDestroy() {
        mView = null;
    }

    @Override
    public void viewImage(int pos) {
        if (mView != null && mView.isActive()) {
            mView.onViewImage(mData, pos);
        }
    }

    @Override
    public void setData(List<String> data) {
        mData.clear();
        mData.addAll(data);
        if (mView != null && mView.isActive()) {
            // A separate copy is preloaded so that later setData calls, which clear mData, do not
            // change the list being downloaded. Nothing is preloaded or shown while the view is
            // inactive, but mData is still updated.
            preloadImageList(new ArrayList<String>(mData));
            mView.onDisplayData(data);
        }
    }

    @Override
    public void setData(String url) {
        if (mView != null && mView.isActive()) {
            mView.onDisplayIntroPage(url);
        }
    }

    private void preloadImageList(List<String> list) {
        if (!list.isEmpty()) {
            addRxDestroy(Observable
                    .fromIterable(list)
                    .map(new Function<String, String>() {
                        @Override
                        public String apply(String url) throws Exception {
                            // get() blocks until the file is downloaded, so URLs are fetched one
                            // after another. If the view has gone inactive, the URL is passed on
                            // without a download.
                            if (mView != null && mView.isActive()) {
                                Glide.with(mView.getViewContext())
                                        .downloadOnly()
                                        .load(url)
                                        .submit()
                                        .get();
                                return url;
                            } else {
                                return url;
                            }
                        }
                    })
                    .compose(new RxHelper<String>().io_main())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            Logger.i("introduction image downloaded:" + s);
                        }
                    }, new Consumer<Throwable>() {
                        // An error ends the stream, so URLs after a failed one are not preloaded;
                        // only the message is logged.
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Logger.i(throwable.getMessage());
                        }
                    }));
        }
    }
}
