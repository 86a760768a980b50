/*
 * Backs a goods share-edit screen. It fetches the share text and a share picture for one goods
 * item. It then builds a selectable image list from that picture plus the item's main pictures.
 * The selected images can be shared through WechatShareToolkit or saved to the device picture
 * folder. onPresenterCreate must run first, because it stores the view and starts the fetch;
 * onPresenterDestroy drops the view and destroys any toolkits still alive. mData is the shared
 * state: the network result fills it, and the view's check toggles, share and save actions all
 * read its image list by index.
 */
package com.mitara.ztq.android.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.bumptech.glide.Glide;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.contact.IF_D2_ShareEdit;
import com.mitara.ztq.android.model.CategoryGoods;
import com.mitara.ztq.android.model.GoodsDetail;
import com.mitara.ztq.android.model.GoodsDetailData;
import com.mitara.ztq.android.model.GoodsShareEditData;
import com.mitara.ztq.android.model.GoodsShareImageItem;
import com.mitara.ztq.android.model.GoodsShareInfo;
import com.mitara.ztq.android.model.PlatformType;
import com.mitara.ztq.android.network.WeakListener;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.network.func.RxHelper;
import com.mitara.ztq.android.ui.widget.WechatShareToolkit;
import com.mitara.ztq.android.util.ImageFileUtils;
import com.mitara.ztq.android.util.JsonUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Also serves as the WechatShareCallback for each toolkit it creates, answering with the host
 * activity and no fragment.
 */
public class D2_ShareEditPresenter extends BasePresenter<IF_D2_ShareEdit.View>
                                   implements IF_D2_ShareEdit.Presenter,
                                              WechatShareToolkit.WechatShareCallback {
 
    /**
     * Both strings are JSON: the first is parsed as the goods summary and the second as its
     * detail. mData starts with an empty image list that processShareInfo fills once the share
     * info arrives.
     */
    @Inject
    public D2_ShareEditPresenter(ApiService apiService, String goodsAndGoodsDetailData, String goodsAndGoodsDetailDataDup) {
        this.mApiService = apiService;
        this.mGoodsData = JsonUtils.fromJson(goodsAndGoodsDetailData, CategoryGoods.class);
        this.mGoodsDetailData = JsonUtils.fromJson(goodsAndGoodsDetailDataDup, GoodsDetailData.class);
        this.mData = new GoodsShareEditData();
        this.mData.setShareImages(new ArrayList<GoodsShareImageItem>());
        this.mShareToolkitRefList = new ArrayList<WeakReference<WechatShareToolkit>>();
    }

    /**
     * The view must be stored before the toolkit init, since the context comes from it. The share
     * info request starts right away, so the image list stays empty until it succeeds.
     */
    @Override
    public void onPresenterCreate(IF_D2_ShareEdit.View view) {
        mView = view;

        // start init wechat share tool kit.
        WechatShareToolkit.init(mView.getViewContext());

        // start get share info.
        getShareInfoData();
    }

    /**
     * Clearing mView first makes the mView checks in saveShareImages and the other view-facing
     * methods skip the view. Toolkits still reachable are then destroyed.
     */
    @Override
    public void onPresenterDestroy() {
        mView = null;

        ClearExistedTask();
    }

    /**
     * Calls onDestory on every toolkit whose weak reference still resolves and skips those already
     * collected. It then empties the list, so this presenter destroys each toolkit at most once.
     */
    private void ClearExistedTask() {
        if (null != mShareToolkitRefList && !mShareToolkitRefList.isEmpty()) {
            for (WeakReference<WechatShareToolkit> ref : mShareToolkitRefList) {
                WechatShareToolkit toolKit = ref.get();
                if (null != toolKit) {
                    toolKit.onDestory();
                }
            }

            // now clear list.
            mShareToolkitRefList.clear();
        }
    }

    /**
     * Passes every activity result unchanged to the toolkit's static handler.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        WechatShareToolkit.onActivityResult(requestCode,
                resultCode,
                data);
    }

    /**
     * Returns null when the view is gone or inactive, so a toolkit callback arriving after destroy
     * gets no activity.
     */
    @Override
    public Activity getParentActivity() {
        Activity activity = null;

        if (null != mView && mView.isActive()) {
            activity = mView.getViewActivity();
        }

        return activity;
    }

    /**
     * The share is hosted by an activity, so this is always null and isParentActivity always
     * answers true.
     */
    @Override
    public Fragment getParentFragment() {
        return null;
    }

    @Override
    public boolean isParentActivity() {
        return true;
    }

    /**
     * Picks the request by the goods summary's md5. A non-empty md5 fetches by that key alone. A
     * null or empty md5 sends the goods id, title, picture, prices, sales and estimated money
     * instead. handleResult unwraps the response before the message is cleaned.
     */
    private void getShareInfoData() {
        String md5 = this.mGoodsData.getMd5();

        addRxDestroy((null != md5 && !md5.isEmpty()
                ? this.mApiService.getGoodsShareInfo(md5, PlatformType.ANDROID)
                : this.mApiService.getGoodsShareInfoForSearch(PlatformType.ANDROID, this.mGoodsData.getGoodsId(),
                        this.mGoodsData.getTitle(),
                        this.mGoodsData.getPic(),
                        this.mGoodsData.getStorePrice(),
                        this.mGoodsData.getPrice(),
                        this.mGoodsData.getSales(),
                        this.mGoodsData.getEstimateMoney()))
                .map(new RxHelper<GoodsShareInfo>().handleResult())
                .map(new Function<GoodsShareInfo, GoodsShareInfo>() {
                    @Override
                    public GoodsShareInfo apply(GoodsShareInfo goodsShareInfo) throws Exception {
                        String message = goodsShareInfo.getMessage();
                        if (null != message) {
                            // Turns each two-character sequence of backslash and n into a real
                            // line break. For example, text reading Buy, backslash, n, now becomes
                            // Buy and now on two lines.
                            message = message.replace("\\n", "\n");
                            goodsShareInfo.setMessage(message);
                        }

                        return goodsShareInfo;
                    }
                })
                .compose(new RxHelper<GoodsShareInfo>().io_main())
                .subscribeWith(new WeakListener<GoodsShareInfo, IF_D2_ShareEdit.View>(mView) {

                    @Override
                    public void onStart(IF_D2_ShareEdit.View view) {
                        super.onStart(view);

                        // The progress indicator is shown on start and hidden on both failure and
                        // success.
                        view.showProgress(true);
                    }

                    @Override
                    public void onFailure(IF_D2_ShareEdit.View view, int code, String msg) {
                        super.onFailure(view, code, msg);

                        view.showProgress(false);
                        view.onLoadDataFailed();
                    }

                    @Override
                    public void onSuccess(IF_D2_ShareEdit.View view, GoodsShareInfo result) {
                        view.showProgress(false);
                        processShareInfo(view, result);
                    }
                }));
    }

    /**
     * Builds the image list in a fixed order. Index 0 is the share picture with a QR code,
     * selected by default, and each main picture follows unselected. With three main pictures the
     * list has four items and only index 0 is checked. Items are appended to the existing list,
     * and the view is updated only while it is active.
     */
    private void processShareInfo(IF_D2_ShareEdit.View view, GoodsShareInfo goodsShareInfo) {
        List<GoodsShareImageItem> shareImages = mData.getShareImages();

        // first check share pic.
        GoodsShareImageItem imageItem = new GoodsShareImageItem();
        imageItem.setSelected(true);
        imageItem.setUrl(goodsShareInfo.getPicPath());
        imageItem.setWithQRCode(true);
        shareImages.add(imageItem);

        // second to extract goods detail
        GoodsDetail detail = mGoodsDetailData.getDetail();
        // A missing detail or an empty main-picture list leaves only the share picture.
        if (null != detail) {
            List<String> mainPics = detail.getMainPics();
            if (null != mainPics && !mainPics.isEmpty()) {
                for (String pic : mainPics) {
                    imageItem = new GoodsShareImageItem();
                    imageItem.setUrl(pic);
                    imageItem.setSelected(false);
                    imageItem.setWithQRCode(false);
                    shareImages.add(imageItem);
                }
            }
        }

        // now we have all share images, then process with share text.
        mData.setShareText(goodsShareInfo.getMessage());

        // now check view status.
        if (null != view && view.isActive()) {
            view.displayEditData(mData);
        }
    }

    /**
     * Collects the selected URLs in list order. It refuses the share with a toast when none is
     * selected, or when more than one is selected for moments. For example, two selected plus
     * toWechatMoments gives the warning and neither shares nor reports to the server.
     */
    @Override
    public void startShare(String shareUrl, boolean toWechatMoments) {
        // first get selected share images.
        List<String> shareImageUrlList = new ArrayList<>();

        for (GoodsShareImageItem imageItem : mData.getShareImages()) {
            if (imageItem.isSelected()) {
                shareImageUrlList.add(imageItem.getUrl());
            }
        }

        if (shareImageUrlList.isEmpty()) {
            if (null != mView && mView.isActive())
                mView.toast(R.string.share_edit_page_select_picture_tip);

            return;
        }

        // next check share to Wechat moments.
        if (toWechatMoments && shareImageUrlList.size() > 1) {
            // only one image can be shared in moments.
            if (null != mView && mView.isActive()) {
                mView.toast(R.string.share_edit_page_select_picture_for_share_moment_warning);
            }

            return;
        }

        // clear previous task.
        ClearExistedTask();

        // next we can safely go share.
        WechatShareToolkit wechatShareToolkit = WechatShareToolkit.newInstance();

        // Only a weak reference is kept. Any earlier toolkit was destroyed just above, so at most
        // this one is tracked.
        if (null != mShareToolkitRefList) {
            WeakReference<WechatShareToolkit> ref = new WeakReference<WechatShareToolkit>(wechatShareToolkit);
            mShareToolkitRefList.add(ref);
        }

        // Registers this presenter as the toolkit's callback before the share starts.
        wechatShareToolkit.onCreate(mView.getViewContext(), this);
        // The server is notified right after startShare returns, without waiting for the share
        // outcome.
        wechatShareToolkit.startShare(shareUrl,
                shareImageUrlList,
                toWechatMoments);

        // now share to server.
        shareCallbackToServer();
    }

    /**
     * Reports a share to the server, by md5 when it is non-empty and by goods id otherwise. It
     * does nothing without goods data or a view, and its outcome is ignored either way.
     */
    @Override
    public void shareCallbackToServer() {
        if (null == mGoodsData || null == mView) return;

        String md5      = this.mGoodsData.getMd5();
        String goodsId  = this.mGoodsData.getGoodsId();

        addRxDestroy((null != md5 && !md5.isEmpty()
                ? this.mApiService.shareCallback(md5)
                : this.mApiService.shareCallbackForSearch(goodsId))
                .map(new RxHelper<String>().handleResult())
                .compose(new RxHelper<String>().io_main())
                .subscribeWith(new WeakListener<String, IF_D2_ShareEdit.View>(mView) {
                    @Override
                    public void onStart(IF_D2_ShareEdit.View view) {
                        super.onStart(view);
                    }

                    @Override
                    public void onFailure(IF_D2_ShareEdit.View view, int code, String msg) {
                        // nothing to do in silence.
                    }

                    @Override
                    public void onSuccess(IF_D2_ShareEdit.View view, String result) {
                        // do nothing.
                    }
                }));
    }

    /**
     * Saves every checked image, or shows the select-picture toast when none is checked.
     */
    @Override
    public void saveSelectedShareImages() {
        List<String> selectedImageUrlList = new ArrayList<>();

        // feed image urls with selected share image item.
        for (GoodsShareImageItem imageItem : mData.getShareImages()) {
            if (imageItem.isSelected()) {
                selectedImageUrlList.add(imageItem.getUrl());
            }
        }

        if (selectedImageUrlList.isEmpty()) {
            if (null != mView && mView.isActive())
                mView.toast(R.string.share_edit_page_select_picture_tip);

            return;
        }

        saveShareImages(selectedImageUrlList);
    }

    /**
     * Saves the single image at position whether or not it is checked. An out-of-range position or
     * an empty list does nothing.
     */
    @Override
    public void saveShareImage(int position) {
        if (null == mData) return;

        // first get selected share images.
        List<String> shareImageUrlList = new ArrayList<>();
        List<GoodsShareImageItem> itemList = mData.getShareImages();
        if (null != itemList && !itemList.isEmpty()) {
            if (position >= 0 && position < itemList.size()) {
                GoodsShareImageItem shareImageItem = itemList.get(position);
                shareImageUrlList.add(shareImageItem.getUrl());
                saveShareImages(shareImageUrlList);
            }
        }
    }

    /**
     * Runs in two io-thread steps: Glide fetches each URL as a file, blocking on get, then each
     * file is copied into the picture folder. The result reaches the view on the main thread. If
     * the view is inactive during the first step, the list comes back empty and is reported as a
     * failure.
     */
    private void saveShareImages(List<String> imageList) {
        addRxDestroy(Observable.just(imageList)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<List<String>, List<String>>() {
                    @Override
                    public List<String> apply(List<String> imageList) throws Exception {
                        List<String> resultList = new ArrayList<>();

                        if (null != mView && mView.isActive()) {
                            // first get images from glide cache.
                            for (String imageUrl : imageList) {
                                File downloadImage = Glide.with(mView.getViewContext())
                                        .downloadOnly()
                                        .load(imageUrl)
                                        .submit()
                                        .get();

                                resultList.add(downloadImage.getAbsolutePath());
                            }
                        }

                        return resultList;
                    }
                })
                .map(new Function<List<String>, List<String>>() {
                    @Override
                    public List<String> apply(List<String> imageList) throws Exception {
                        List<String> resultList = new ArrayList<>();

                        // next copy downloaded image to local image file.
                        for (String imagePath : imageList) {
                            String imageFile = saveImage(imagePath);
                            // One failed copy drops the whole result. With three images and a
                            // failure on the second, an empty list is returned and the view is
                            // told the save failed.
                            if (imageFile.isEmpty()) {
                                return new ArrayList<>();
                            }

                            resultList.add(imageFile);
                        }

                        return resultList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<String>>() {
                               @Override
                               public void accept(List<String> imageList) throws Exception {
                                   if (null != mView && mView.isActive()) {
                                       if (!imageList.isEmpty()) {
                                           mView.onSavedShareImages(true, imageList);
                                       } else {
                                           mView.onSavedShareImages(false, imageList);
                                       }
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               // Any error, including a Glide download failure, reaches the view
                               // as a failed save with an empty list.
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   if (null != mView && mView.isActive()) {
                                       mView.onSavedShareImages(false, new ArrayList<String>());
                                   }
                               }
                           }));
    }

    /**
     * Updates the selection of one item and asks the view to refresh only that index. An index
     * outside the list is ignored.
     */
    @Override
    public void onPictureCheckedChanged(int index, boolean isChecked) {
        // first get selected share images.
        if (null == mData) return;
        List<GoodsShareImageItem> itemList = mData.getShareImages();
        if (null != itemList && !itemList.isEmpty()) {
            if (index >= 0 && index < itemList.size()) {
                GoodsShareImageItem shareImageItem = itemList.get(index);
                shareImageItem.setSelected(isChecked);

                // ask view to notify checked change happened.
                if (null != mView && mView.isActive()) {
                    mView.NotifyPictureCheckedChanged(index);
                }
            }
        }
    }

    /**
     * Counts checked items by scanning the whole list; the count is zero when no images are
     * loaded.
     */
    @Override
    public int getTotalCheckedPicture() {
        int totalChecked = 0;

        if (null == mData) return totalChecked;
        List<GoodsShareImageItem> itemList = mData.getShareImages();
        if (null != itemList && !itemList.isEmpty()) {
            for (GoodsShareImageItem imageItem : itemList) {
                if (imageItem.isSelected()) {
                    totalChecked++;
                }
            }
        }

        return totalChecked;
    }

    /**
     * No bounds check is made here, so index must lie within the loaded list; an empty list
     * returns false.
     */
    @Override
    public boolean isPictureChecked(int index) {
        if (null == mData) return false;
        List<GoodsShareImageItem> itemList = mData.getShareImages();
        if (null != itemList && !itemList.isEmpty()) {
            GoodsShareImageItem item = itemList.get(index);
            return item.isSelected();
        }

        return false;
    }

    /**
     * Returns the absolute path of the new copy. It returns an empty string when the picture
     * folder location is empty or the copy fails, and callers treat that empty string as failure.
     */
    private String saveImage(String sourceFile) {
        String targetPath = ImageFileUtils.getSystemPictureLocation();
        if (targetPath.isEmpty()) {
            return "";
        }

        // target file in the system picture folder, named by current time; a name already taken
        // gets a number, so copies made in the same millisecond keep their own files.
        String name = String.valueOf(System.currentTimeMillis());
        File file = new File(targetPath, name + "." + "jpg");
        for (int i = 1; file.exists(); i++) {
            file = new File(targetPath, name + "_" + i + "." + "jpg");
        }
        File source = new File(sourceFile);

        // copy the cached image into the target file.
        if (ImageFileUtils.CopyFile(source, file)) {
            return file.getAbsolutePath();
        }

        return "";
    }

    @Override
    public void showProgress(boolean showProgress) {
        if (null != mView && mView.isActive()) {
            mView.showProgress(showProgress);
        }
    }

    /**
     * Toasts the clip success message, but only while the view is active.
     */
    @Override
    public void showTips() {
        if (null != mView && mView.isActive()) {
            mView.toast(R.string.share_edit_page_clip_operation_success);
        }
    }

    /////////////////////////////////////////////////////////////////////////////
    private IF_D2_ShareEdit.View mView;

    /**
     * Holds the one image list and share text shown by the view. Positions passed in from the view
     * index into its image list.
     */
    private final GoodsShareEditData mData;

    private final ApiService mApiService;

    private final CategoryGoods mGoodsData;

    private final GoodsDetailData mGoodsDetailData;

    /**
     * Weak references to the toolkits made by startShare; the list is emptied whenever
     * ClearExistedTask runs.
     */
    private List<WeakReference<WechatShareToolkit>> mShareToolkitRefList;

}
