/*
 * Builds the share-the-app screen's posters and handles the screen's share, copy-link, save and
 * preview actions. onPresenterCreate stores the view, picks a cache folder and requests the share
 * info. When that info arrives, processPost2 walks its poster list on an io thread: it downloads
 * each template, stamps a QR code of the share URL onto it and writes the result into a folder
 * keyed by a hash of that URL, reusing files already there. The resulting file paths collect in
 * mFinalPostList on the main thread, and savePost and previewPost address posters by their index
 * in that list, while mData gates sharing and link copying.
 */
package com.mitara.ztq.android.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.contact.IF_F4_ShareApp;
import com.mitara.ztq.android.model.ShareAppInfo;
import com.mitara.ztq.android.model.ShareAppPostItem;
import com.mitara.ztq.android.model.SharePostInfo;
import com.mitara.ztq.android.network.WeakListener;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.network.func.RxHelper;
import com.mitara.ztq.android.util.BitmapUtils;
import com.mitara.ztq.android.util.ImageFileUtils;
import com.mitara.ztq.android.util.ImageManager;
import com.mitara.ztq.android.util.MD5Utils;
import com.mitara.ztq.android.util.QRCodeUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class F4_ShareAppPresenter extends BasePresenter<IF_F4_ShareApp.View> implements IF_F4_ShareApp.Presenter {
    private final ApiService mApiService;
    private final ImageManager mImageManager;
    /**
     * Built-in poster templates, each with a raw resource id, a key and the QR code box to draw
     * into it; filled once by the constructor.
     */
    private final List<ShareAppPostItem> mPostList;
    /**
     * Absolute paths of finished poster files, in the order of the poster list they came from.
     * savePost and previewPost take positions in this list, and the code here only ever appends to
     * it.
     */
    private final List<String> mFinalPostList;
    /**
     * Share info from the last successful load. It is null until then, and toShareApp and
     * toCopyLink do nothing while it is null.
     */
    private ShareAppInfo mData;
    /**
     * Root of the poster cache, set by createCacheDir in onPresenterCreate; each share URL gets
     * its own subfolder under it.
     */
    private File mCacheLocation;
    /**
     * Set in onPresenterCreate and cleared in onPresenterDestroy, so callers check it for null
     * before use. The io-thread download step reads it into a local first.
     */
    private IF_F4_ShareApp.View mView;

    @Inject
    public F4_ShareAppPresenter(ApiService apiService, ImageManager imageManager) {
        mApiService = apiService;
        mImageManager = imageManager;
        mFinalPostList = new ArrayList<>();

        mPostList = new ArrayList<>();
        initPostResource(mPostList);
    }

    /**
     * Appends five poster templates. Each QR box is in the template's own pixels: processPost
     * passes the width and height to createQRCode and the X and Y to mergeBitmap. For example,
     * post_01 gets a 184×184 code placed at (268, 958) on its bitmap. The key is hashed by
     * generatePostCacheName to name the cached result file.
     */
    private void initPostResource(List<ShareAppPostItem> postList) {
        ShareAppPostItem item = new ShareAppPostItem();
        item.setPostResId(R.raw.post_01);
        item.setPostKey("post_01");
        item.setQrCodeX(268);
        item.setQrCodeY(958);
        item.setQrCodeWidth(184);
        item.setQrCodeHeight(184);
        postList.add(item);

        item = new ShareAppPostItem();
        item.setPostResId(R.raw.post_02);
        item.setPostKey("post_02");
        item.setQrCodeX(268);
        item.setQrCodeY(1012);
        item.setQrCodeWidth(184);
        item.setQrCodeHeight(184);
        postList.add(item);

        item = new ShareAppPostItem();
        item.setPostResId(R.raw.post_03);
        item.setPostKey("post_03");
        item.setQrCodeX(268);
        item.setQrCodeY(1012);
        item.setQrCodeWidth(184);
        item.setQrCodeHeight(184);
        postList.add(item);

        item = new ShareAppPostItem();
        item.setPostResId(R.raw.post_04);
        item.setPostKey("post_04");
        item.setQrCodeX(268);
        item.setQrCodeY(708);
        item.setQrCodeWidth(184);
        item.setQrCodeHeight(184);
        postList.add(item);

        item = new ShareAppPostItem();
        item.setPostResId(R.raw.post_05);
        item.setPostKey("post_05");
        item.setQrCodeX(68);
        item.setQrCodeY(58);
        item.setQrCodeWidth(184);
        item.setQrCodeHeight(184);
        postList.add(item);
    }

    @Override
    public void onPresenterCreate(IF_F4_ShareApp.View t) {
        mView = t;
        // mView must already be set because createCacheDir reads the context from it, and the
        // cache root is needed once the load below reaches processPost2.
        mCacheLocation = createCacheDir();
        loadShareAppInfo();
    }

    /**
     * Clearing the view makes pending callbacks here skip their view calls, and it stops the
     * io-thread download step from starting new downloads.
     */
    @Override
    public void onPresenterDestroy() {
        mView = null;
    }

    /**
     * Requests the share info only while a live view exists. The launcher icon is decoded on the
     * calling thread before the request and recolored on the io thread to serve as the default
     * share icon. On success the data is kept in mData and poster building starts. The progress
     * shown in onStart stays up until processPost2 ends, while a failure hides it at once.
     */
    private void loadShareAppInfo() {
        if (mView != null && mView.isActive()) {
            final Bitmap icon = BitmapFactory.decodeResource(mView.getViewContext().getResources(), R.mipmap.ic_launcher);
            addRxDestroy(mApiService.getShareAppInfo2()
                    .map(new RxHelper<ShareAppInfo>().handleResult())
                    .subscribeOn(Schedulers.io())
                    .map(new Function<ShareAppInfo, ShareAppInfo>() {
                        @Override
                        public ShareAppInfo apply(ShareAppInfo info) throws Exception {
                            // Every loaded info starts with the recolored launcher icon;
                            // toShareApp can later replace it.
                            info.setShareIcon(BitmapUtils.changeColor(icon));
                            return info;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new WeakListener<ShareAppInfo, IF_F4_ShareApp.View>(mView) {
                        @Override
                        public void onStart(IF_F4_ShareApp.View view) {
                            super.onStart(view);
                            view.showProgress(true);
                        }

                        @Override
                        public void onSuccess(IF_F4_ShareApp.View view, ShareAppInfo info) {
                            mData = info;
                            // Progress is left showing here because processPost2 hides it when its
                            // stream ends.
                            processPost2(info.getShareUrl(), info.getPostList());
                        }

                        @Override
                        public void onFailure(IF_F4_ShareApp.View view, int code, String msg) {
                            super.onFailure(view, code, msg);
                            view.showProgress(false);
                        }
                    }));
        }
    }

    /**
     * Replaces the share icon with a recolored copy of the given bitmap and hands the whole info
     * to the view. It does nothing before the info has loaded or once the view is gone.
     */
    @Override
    public void toShareApp(final Bitmap bitmap) {
        if (mView != null && mView.isActive() && mData != null) {
            mData.setShareIcon(BitmapUtils.changeColor(bitmap));
            mView.onShareApp(mData);
        }
    }

    /**
     * Hands the loaded share URL to the view; it does nothing until mData is set.
     */
    @Override
    public void toCopyLink() {
        if (mView != null && mView.isActive() && mData != null) {
            mView.onCopyLink(mData.getShareUrl());
        }
    }

    /**
     * Copies the cached poster at position into the system picture folder and reports the outcome
     * to the view. Failure, reported with an empty path, comes from three cases: a position at or
     * past the list size, no picture folder (an empty path from getSystemPictureLocation), or a
     * failed copy.
     */
    @Override
    public void savePost(int position) {
        if (position < mFinalPostList.size()) {
            String filePath = mFinalPostList.get(position);

            String destPath = ImageFileUtils.getSystemPictureLocation();
            if (destPath.isEmpty()) {
                if (mView != null && mView.isActive()) {
                    mView.onSaveImageResult(false, "");
                }
            } else {
                // The name is the clock in whole seconds, so a reading of 7,250 ms gives 7.jpg.
                // Two saves within the same second get the same name.
                long time = (System.currentTimeMillis() / 1000);
                File destFile = new File(destPath, time + ".jpg");
                if (ImageFileUtils.CopyFile(new File(filePath), destFile)) {
                    if (mView != null && mView.isActive()) {
                        mView.onSaveImageResult(true, destFile.getAbsolutePath());
                    }
                } else {
                    if (mView != null && mView.isActive()) {
                        mView.onSaveImageResult(false, "");
                    }
                }
            }
        } else {
            if (mView != null && mView.isActive()) {
                mView.onSaveImageResult(false, "");
            }
        }
    }

    /**
     * Hands the whole poster list and the chosen position to the view; the position is not checked
     * here.
     */
    @Override
    public void previewPost(int position) {
        if (mView != null && mView.isActive()) {
            mView.onPreviewImage(mFinalPostList, position);
        }
    }

    /**
     * Builds one poster per server entry. First it prepares the folder named by the hash of
     * shareInfo. If that folder is missing, or a non-directory with its name is in the way,
     * CleanFiles runs on the whole cache root; an existing folder keeps its posters for reuse.
     * Each entry is then processed in order on an io thread, and on the main thread its file is
     * added to mFinalPostList if it now exists.
     */
    private void processPost2(final String shareInfo, final List<SharePostInfo> infoList) {
        final String postLocation = generatePostCacheLocation(shareInfo);
        File destDir = new File(mCacheLocation, postLocation);
        if (destDir.exists()) {
            if (!destDir.isDirectory()) {
                ImageFileUtils.CleanFiles(mCacheLocation);
            }
        } else {
            ImageFileUtils.CleanFiles(mCacheLocation);
        }

        if (!destDir.exists()) {
            // mkdir makes only this one level; its parent, mCacheLocation, was created by
            // createCacheDir.
            destDir.mkdir();
        }

        addRxDestroy(Observable.fromIterable(infoList)
                .subscribeOn(Schedulers.io())
                .map(new Function<SharePostInfo, SharePostInfo>() {
                    @Override
                    public SharePostInfo apply(SharePostInfo info) throws Exception {
                        // The share URL is copied onto every entry so the later steps, which only
                        // see the entry, can rebuild the same folder path and QR content from it.
                        info.setShareUrl(shareInfo);
                        return info;
                    }
                })
                .map(new Function<SharePostInfo, SharePostInfo>() {
                    @Override
                    public SharePostInfo apply(SharePostInfo info) throws Exception {
                        // The template URL serves as the cache key, so a poster is downloaded and
                        // drawn only when no file for that template exists in this URL's folder.
                        String postKey = info.getTemplatePicUrl();
                        String postLocation = generatePostCacheLocation(info.getShareUrl());
                        File destDir = new File(mCacheLocation, postLocation);
                        String fileName = generatePostCacheName(postKey);
                        File postFile = new File(destDir, fileName);
                        if (postFile.exists()) {
                            return info;
                        } else {
                            // 下载海报
                            IF_F4_ShareApp.View view = mView;
                            if (view != null) {
                                File sourceBackground = null;
                                try {
                                    // submit().get() blocks until the download ends, which is
                                    // acceptable only because this runs on the io thread. A
                                    // failed download is logged and only this poster is
                                    // skipped; the stream goes on with the next item.
                                    sourceBackground = Glide.with(view.getViewContext())
                                            .downloadOnly()
                                            .load(info.getTemplatePicUrl()).submit().get();
                                } catch (Exception e) {
                                    Logger.e(e, "");
                                }
                                if (sourceBackground != null) {
                                    if (view != null) {
                                        Context context = view.getViewContext();
                                        // Any null along this chain, such as an undecodable file
                                        // or a failed QR code, skips saving. That entry then has
                                        // no file and is left out of mFinalPostList.
                                        Bitmap post = BitmapUtils.decodeFile(sourceBackground);
                                        if (post != null) {
                                            // The QR code encodes the share URL at the entry's
                                            // requested size, and mergeBitmap gets the entry's X
                                            // and Y as its position on the template.
                                            Bitmap qrCode = QRCodeUtils.createQRCode(info.getShareUrl(), info.getQrCodeWidth(), info.getQrCodeHeight());
                                            if (qrCode != null) {
                                                Bitmap finalPost = BitmapUtils.mergeBitmap(post, qrCode, info.getQrCodeX(), info.getQrCodeY());
                                                BitmapUtils.saveBitmap(context, finalPost, destDir, fileName);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The entry is passed on even when nothing was saved, because the
                        // subscriber decides by checking whether the file exists.
                        return info;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SharePostInfo>() {
                               @Override
                               public void accept(SharePostInfo item) throws Exception {
                                   Logger.i("item.postkey=" + item.getTemplatePicUrl());
                                   String postLocation = generatePostCacheLocation(item.getShareUrl());
                                   File destDir = new File(mCacheLocation, postLocation);
                                   String fileName = generatePostCacheName(item.getTemplatePicUrl());
                                   File postFile = new File(destDir, fileName);
                                   if (postFile.exists()) {
                                       mFinalPostList.add(postFile.getAbsolutePath());
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // An error ends the stream early. The posters gathered so far are
                                // still shown, and progress is hidden just as it is on completion.
                                if (mView != null && mView.isActive()) {
                                    mView.showProgress(false);
                                    mView.displayPost(mFinalPostList);
                                }
                                Logger.e(throwable, "processPost");
                            }
                        },
                        new Action() {
                            @Override
                            public void run() throws Exception {
                                // After the last entry, the progress started by loadShareAppInfo
                                // is hidden and the full list is handed to the view.
                                if (mView != null && mView.isActive()) {
                                    mView.showProgress(false);
                                    mView.displayPost(mFinalPostList);
                                }
                            }
                        }

                ));

    }

    /**
     * Same flow as processPost2, but each template is decoded from the app's raw resources by
     * postResId, like those built in initPostResource, so no download is involved. Each cached
     * file is keyed by the entry's post key rather than a template URL.
     */
    private void processPost(final String shareInfo, final List<ShareAppPostItem> itemList) {
        final String postLocation = generatePostCacheLocation(shareInfo);
        File destDir = new File(mCacheLocation, postLocation);
        if (destDir.exists()) {
            if (!destDir.isDirectory()) {
                ImageFileUtils.CleanFiles(mCacheLocation);
            }
        } else {
            ImageFileUtils.CleanFiles(mCacheLocation);
        }

        if (!destDir.exists()) {
            destDir.mkdir();
        }

        addRxDestroy(Observable.fromIterable(itemList)
                .subscribeOn(Schedulers.io())
                .map(new Function<ShareAppPostItem, ShareAppPostItem>() {
                    @Override
                    public ShareAppPostItem apply(ShareAppPostItem item) throws Exception {
                        item.setShareUrl(shareInfo);
                        return item;
                    }
                })
                .map(new Function<ShareAppPostItem, ShareAppPostItem>() {
                    @Override
                    public ShareAppPostItem apply(ShareAppPostItem item) throws Exception {
                        String postLocation = generatePostCacheLocation(item.getShareUrl());
                        File destDir = new File(mCacheLocation, postLocation);
                        String postKey = generatePostCacheName(item.getPostKey());
                        File postFile = new File(destDir, postKey);
                        if (postFile.exists()) {
                            return item;
                        } else {
                            if (mView != null) {
                                Context context = mView.getViewContext();
                                Bitmap post = BitmapUtils.decodeResource(context.getResources(), item.getPostResId());
                                if (post != null) {
                                    Bitmap qrCode = QRCodeUtils.createQRCode(item.getShareUrl(), item.getQrCodeWidth(), item.getQrCodeHeight());
                                    if (qrCode != null) {
                                        Bitmap finalPost = BitmapUtils.mergeBitmap(post, qrCode, item.getQrCodeX(), item.getQrCodeY());
                                        BitmapUtils.saveBitmap(context, finalPost, destDir, postKey);
                                    }
                                }
                            }
                        }
                        return item;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ShareAppPostItem>() {
                               @Override
                               public void accept(ShareAppPostItem item) throws Exception {
                                   Logger.i("item.postkey=" + item.getPostKey());
                                   String postLocation = generatePostCacheLocation(item.getShareUrl());
                                   File destDir = new File(mCacheLocation, postLocation);
                                   String postKey = generatePostCacheName(item.getPostKey());
                                   File postFile = new File(destDir, postKey);
                                   // Only files that exist are listed, so an item whose drawing
                                   // failed leaves no gap in mFinalPostList.
                                   if (postFile.exists()) {
                                       mFinalPostList.add(postFile.getAbsolutePath());
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (mView != null && mView.isActive()) {
                                    mView.showProgress(false);
                                    mView.displayPost(mFinalPostList);
                                }
                                Logger.e(throwable, "processPost");
                            }
                        },
                        new Action() {
                            @Override
                            public void run() throws Exception {
                                if (mView != null && mView.isActive()) {
                                    mView.showProgress(false);
                                    mView.displayPost(mFinalPostList);
                                }
                            }
                        }

                ));

    }

    /**
     * Uses the external cache directory when available and the internal one otherwise, then a
     * "post" subfolder inside it. If that subfolder cannot be created, the cache directory itself
     * is returned, and processPost2's clean step then runs on that whole directory. mView must be
     * set before this is called.
     */
    private File createCacheDir() {
        Context context = mView.getViewContext();
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }

        File postDir = new File(cacheDir, "post");
        if (!postDir.exists()) {
            if (postDir.mkdirs()) {
                return postDir;
            } else {
                return cacheDir;
            }
        } else {
            return postDir;
        }
    }

    /**
     * The same key always yields the same name, which lets processPost2 find a poster drawn in an
     * earlier run.
     */
    private String generatePostCacheName(String postKey) {
        return MD5Utils.md5(postKey);
    }

    /**
     * Uses the same hashing for the per-URL folder, so a new share URL gives a new folder name and
     * triggers processPost2's clean step.
     */
    private String generatePostCacheLocation(String shareInfo) {
        return MD5Utils.md5(shareInfo);
    }

}
