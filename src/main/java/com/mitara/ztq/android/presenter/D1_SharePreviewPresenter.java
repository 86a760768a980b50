/*
 * Prepares and performs sharing of one goods item: the goods arrive as a JSON string parsed into
 * CategoryGoods, share text and a picture path are fetched from the ApiService, and the picture is
 * downloaded ahead of time with Glide. mStatus tracks that pipeline from idle through loading data
 * and loading the image to ready, and share either shares at once or shows progress and waits. The
 * wait ends when preloadSharePicture posts a ShareDataDowloadCompletedEvent on RxBus, which the
 * subscription made in onPresenterCreate turns into the deferred share. shareCallbackToServer
 * reports a completed share back to the server.
 */
package com.mitara.ztq.android.presenter;


import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.mitara.ztq.android.RxBus;
import com.mitara.ztq.android.contact.IF_D1_SharePreview;
import com.mitara.ztq.android.event.ShareDataDowloadCompletedEvent;
import com.mitara.ztq.android.model.CategoryGoods;
import com.mitara.ztq.android.model.DaoSession;
import com.mitara.ztq.android.model.GoodsShareInfo;
import com.mitara.ztq.android.model.PlatformType;
import com.mitara.ztq.android.network.WeakListener;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.network.api.ApiResult;
import com.mitara.ztq.android.network.func.RxHelper;
import com.mitara.ztq.android.util.JsonUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import javax.inject.Inject;

public class D1_SharePreviewPresenter extends BasePresenter<IF_D1_SharePreview.View> implements IF_D1_SharePreview.Presenter {
    private IF_D1_SharePreview.View mView;
    private final ApiService mApiService;
    private final CategoryGoods mGoodsData;
    private GoodsShareInfo mGoodsShareInfo;

    /**
     * These values are ordered: share compares mStatus with STATUS_LOADING_IMAGE using >=, so both
     * the image stage and ready allow sharing.
     */
    private static final int STATUS_IDLE = 0;
    private static final int STATUS_LOADING_DATA = 1;
    private static final int STATUS_LOADING_IMAGE = 2;
    private static final int STATUS_READY = 3;

    /**
     * Values accepted by share and doRealShare; both image types share the picture with the
     * message, the text type shares only the message, and any other value does nothing.
     */
    public static final int SHARE_TYPE_IMAGE_WECHAT_MOMENTS = 0;
    public static final int SHARE_TYPE_IMAGE_WECHAT_FRIENDS = 1;
    public static final int SHARE_TYPE_TEXT_WECHAT = 3;

    private int mStatus;
    /**
     * Last platform passed to share, reused by confirmShare and by the deferred share once the
     * event arrives.
     */
    private int mShareType;
    /**
     * Set when share has to wait for loading; the event handler only acts while it is true and
     * then clears it, so one event triggers one share.
     */
    private boolean mNeedWaitEvent;

    @Inject
    public D1_SharePreviewPresenter(ApiService apiService, String goodsData, DaoSession daoSession) {
        mApiService = apiService;
        // Parsed once; the field is final, so every request below uses this same item.
        mGoodsData = JsonUtils.fromJson(goodsData, CategoryGoods.class);
        mStatus = STATUS_IDLE;
        mNeedWaitEvent = false;
    }

    @Override
    public void onPresenterCreate(IF_D1_SharePreview.View v) {
        mView = v;
        // The preview is shown from the parsed goods right away, and the event subscription is in
        // place before the first fetch starts.
        mView.displayPreviewData(mGoodsData);
        subscribeLoadDataEvent();
        getShareInfoData();
    }

    @Override
    public void onPresenterDestroy() {
        mView = null;
    }

    private void getShareInfoData() {
        final String md5 = mGoodsData.getMd5();
        Observable<ApiResult<GoodsShareInfo>> observable = null;
        // Without an md5 the item is described field by field to the search variant of the
        // endpoint; with one, the md5 and platform are enough.
        if(md5 == null || md5.isEmpty()){
            observable = mApiService.getGoodsShareInfoForSearch(PlatformType.ANDROID,
                    mGoodsData.getGoodsId(),
                    mGoodsData.getTitle(),
                    mGoodsData.getPic(),
                    mGoodsData.getStorePrice(),
                    mGoodsData.getPrice(),
                    mGoodsData.getSales(),
                    mGoodsData.getEstimateMoney());
        }else{
            observable = mApiService.getGoodsShareInfo(md5, PlatformType.ANDROID);
        }
        addRxDestroy(observable.map(new RxHelper<GoodsShareInfo>().handleResult())
        .map(new Function<GoodsShareInfo, GoodsShareInfo>() {
            @Override
            public GoodsShareInfo apply(GoodsShareInfo goodsShareInfo) throws Exception {
                String message = goodsShareInfo.getMessage();
                if(message != null) {
                    // Replaces each literal backslash followed by n with a real newline, so a
                    // message sent on one line with these two-character markers displays on
                    // several lines.
                    goodsShareInfo.setMessage(message.replace("\\n", "\n"));
                }
                return goodsShareInfo;
            }
        })
        .compose(new RxHelper<GoodsShareInfo>().io_main())
        .subscribeWith(new WeakListener<GoodsShareInfo, IF_D1_SharePreview.View>(mView) {
                    @Override
                    public void onStart(IF_D1_SharePreview.View view) {
                        super.onStart(view);
                        mStatus = STATUS_LOADING_DATA;
                    }

                    @Override
                    public void onFailure(IF_D1_SharePreview.View view, int code, String message) {
                        super.onFailure(view, code, message);
                        // Back to idle, so the next share call fetches the share info again.
                        mStatus = STATUS_IDLE;
                        view.onLoadDataFailed();
                    }

                    @Override
                    public void onSuccess(IF_D1_SharePreview.View view, GoodsShareInfo result) {
                        mGoodsShareInfo = result;
                        // mStatus stays at STATUS_LOADING_DATA until preloadSharePicture moves it
                        // to the image stage.
                        preloadSharePicture();
                    }
                }));
    }

    private void preloadSharePicture(){
        if(mGoodsShareInfo == null)
            return;

        mStatus = STATUS_LOADING_IMAGE;
        addRxDestroy(Observable.just(mGoodsShareInfo.getPicPath())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        // get() blocks until Glide has the file, so the download finishes inside
                        // the Rx chain before the ready event. If the view is inactive the
                        // download is skipped, but the path is still emitted and the status still
                        // becomes ready.
                        if(mView != null && mView.isActive()) {
                            Glide.with(mView.getViewContext())
                                    .downloadOnly()
                                    .load(s)
                                    .submit()
                                    .get();
                        }

                        return s;
                    }
                })
                .compose(new RxHelper<String>().io_main())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        mStatus = STATUS_READY;
                        // Any waiting share is completed by the RxBus subscriber, not directly
                        // here.
                        RxBus.getInstance().post(new ShareDataDowloadCompletedEvent());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.i(throwable.getMessage());
                        // The status stays at the image stage after a failed preload, so a later
                        // share goes straight to doShare and shareImage downloads the picture
                        // itself.
                        mStatus = STATUS_LOADING_IMAGE;
                        if(mView != null && mView.isActive())
                            mView.onLoadDataFailed();
                    }
                })
        );
    }

    @Override
    public void share(int platform) {
        mShareType = platform;
        // Three cases: the image stage or ready shares now; idle (never fetched, or a failed
        // fetch) shows progress and refetches; loading data shows progress and waits for the
        // event.
        if(mStatus >= STATUS_LOADING_IMAGE){
            doShare(platform);
        }
        else if(mStatus == STATUS_IDLE){
            if(mView != null && mView.isActive())
                mView.showProgress(true);

            mNeedWaitEvent = true;
            getShareInfoData();
        }else{
            if(mView != null && mView.isActive())
                mView.showProgress(true);

            mNeedWaitEvent = true;
        }
    }

    @Override
    public void confirmShare() {
        // Shares again with the last chosen platform and no status check; doRealShare still
        // returns when no share info has arrived.
        doRealShare(mShareType);
    }

    private void doShare(int platform){
        if(mView == null || !mView.isActive() || mGoodsShareInfo == null)
            return;

        doRealShare(platform);
    }

    private void doRealShare(int platform){
        if(mView == null || !mView.isActive() || mGoodsShareInfo == null)
            return;

        switch (platform){
            case SHARE_TYPE_IMAGE_WECHAT_FRIENDS:
            case SHARE_TYPE_IMAGE_WECHAT_MOMENTS:
                shareImage(mGoodsShareInfo.getPicPath(), mGoodsShareInfo.getMessage(), platform);
                break;

            case SHARE_TYPE_TEXT_WECHAT:
                mView.onShareText(mGoodsShareInfo.getMessage());
                break;
        }
    }

    private void subscribeLoadDataEvent(){
         // Events are received on the main thread, where the view calls below run.
         subscribeEvent(RxBus.getInstance().getObservable(ShareDataDowloadCompletedEvent.class)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new Consumer<ShareDataDowloadCompletedEvent>() {
                     @Override
                     public void accept(ShareDataDowloadCompletedEvent event) throws Exception {
                         if(mView == null || !mView.isActive() || !mNeedWaitEvent)
                            return;

                         mView.showProgress(false);
                         mNeedWaitEvent = false;

                         doShare(mShareType);
                     }
                 }));

    }

    private void shareImage(final String url, final String content, final int platform){
        addRxDestroy(Observable.just(url)
                .map(new Function<String, File>() {
                    @Override
                    public File apply(String s) throws Exception {
                        if(mView == null || !mView.isActive())
                            return null;

                        // Downloads the picture through Glide, blocking until done, and hands the
                        // local file to the view with the message text and platform.
                        File file = Glide.with(mView.getViewContext())
                                .downloadOnly()
                                .load(s)
                                .submit()
                                .get();
                        return file;
                    }
                })
                .compose(new RxHelper<File>().io_main())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        if(mView == null || file == null)
                            return;

                        mView.onShareImage(file, content, platform);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.i(throwable.getMessage());
                        // A failed download is reported through the same onLoadDataFailed callback
                        // as a failed fetch.
                        if(mView != null && mView.isActive())
                            mView.onLoadDataFailed();
                    }
                }));
    }

    @Override
    public void shareCallbackToServer() {
        if(mGoodsData == null || mView == null)
            return;

        final String md5 = mGoodsData.getMd5();
        final String goodsId = mGoodsData.getGoodsId();
        Observable<ApiResult<String>> observable = null;
        // Same md5 rule as getShareInfoData: the goods id is sent only when there is no md5.
        if(md5 == null || md5.isEmpty()) {
            observable = mApiService.shareCallbackForSearch(goodsId);
        }else{
            observable = mApiService.shareCallback(md5);
        }
        addRxDestroy(observable.map(new RxHelper<String>().handleResult())
                .compose(new RxHelper<String>().io_main())
                .subscribeWith(new WeakListener<String, IF_D1_SharePreview.View>(mView) {
                    @Override
                    public void onStart(IF_D1_SharePreview.View view) {
                        super.onStart(view);
                    }

                    @Override
                    public void onFailure(IF_D1_SharePreview.View view, int code, String message) {

                    }

                    @Override
                    public void onSuccess(IF_D1_SharePreview.View view, String result) {

                    }
                })
        );
    }
}
