/*
 * Turns a share request of text plus image addresses into a launch of an external app's share
 * screen. startShare records the request, and loadImages downloads each image with Glide on an IO
 * thread and copies it into a local cache directory. When the load completes with at least one
 * cached image, an event is posted on RxBus. The subscription made in onCreate receives that event
 * on the main thread and calls doShare, which copies the text to the clipboard, converts the
 * cached paths to Uris and starts the matching share activity from the callback's Activity or
 * Fragment. onCreate must run before startShare, and onDestory releases both the load stream and
 * the bus subscription.
 */
package com.mitara.ztq.android.ui.widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.mitara.ztq.android.RxBus;
import com.mitara.ztq.android.event.ShareDataDowloadCompletedEvent;
import com.mitara.ztq.android.util.ImageFileUtils;
import com.mitara.ztq.android.util.MD5Utils;
import com.mitara.ztq.android.util.ShareUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * 基于android的微信分享工具类
 *
 * 本工具类可以在界面被分享时,延迟加载图片(提供访问进度的回调);
 * 基本使用:
 *  1.在Activity的OnCreate方法调用,onCreate(Context,WechatShareCallback)
 *  2.在Activity的OnDestory方法调用,onDestory()
 *  3.在需要调用分享时(按钮点击事件监听),调用,startShare(String,List<String>,boolean)
 */

public class WechatShareToolkit {

    /**分享内容到朋友圈*/
    private static final int SHARE_TYPE_IMAGE_WECHAT_MOMENTS = 0x00;
    /**分享内容到好友*/
    private static final int SHARE_TYPE_IMAGE_WECHAT_FRIENDS = 0x01;

    /**微信朋友圈返回code*/
    private static final int REQUEST_WECHAT_MOMENTS = 2000;
    /**
     * Request code for the friends share; the moments share uses the code above, and both are
     * passed to startActivityForResult.
     */
    private static final int REQUEST_WECHAT_FRIENDS = 2001;

    /**
     * IDLE before a request or after a failed or empty load, LOADING_IMAGE while downloads run,
     * READY once cached paths exist; doShare acts only in READY.
     */
    private static final int STATUS_IDLE = 0;
    private static final int STATUS_LOADING_IMAGE = 1;
    private static final int STATUS_READY = 2;

    /**
     * Used by Glide inside loadImages; set in onCreate and cleared in onDestory.
     */
    private Context mContext;
    /**
     * Supplies the host Activity or Fragment and the progress and tip hooks; every use here is
     * null-checked.
     */
    private WechatShareCallback mCallback;
    /**
     * Holds only the current image load; loadImages clears it first, so a second startShare
     * cancels a load still running.
     */
    private CompositeDisposable mDisposables;
    private int mStatus = STATUS_IDLE;
    /**
     * Set when a load starts and cleared on share, failure or empty result; the event handler
     * shares only while it is true, so a late event after a failure does nothing.
     */
    private boolean mNeedWaitEvent = false;
    /**
     * Fixed when the object is built; posted inside the completion event and compared by the
     * handler, so only events carrying this same id lead to a share.
     */
    private long mTaskCheckId = System.currentTimeMillis();

    /**
     * Remote addresses as passed to startShare; mFinalShareImages receives their local cached
     * paths in the same order.
     */
    private List<String> mShareImages;
    private ArrayList<String> mFinalShareImages;

    private String mShareContent;
    private File mCacheFileLocation;
    private int mShareType;

    public static WechatShareToolkit newInstance(){
        return new WechatShareToolkit();
    }

    /**
     * Resolves the shared cache directory and empties it on an IO thread without waiting, removing
     * images left from earlier shares.
     */
    public static void init(Context context){
        File file = createImageCacheDir(context);
        cleanCache(file);
    }

    /**
     * Must precede startShare: it creates mDisposables and mCacheFileLocation, which loadImages
     * uses, and starts listening for completion events.
     */
    public void onCreate(Context context, WechatShareCallback callback){
        mContext = context;
        mCallback = callback;
        mStatus = STATUS_IDLE;
        mDisposables = new CompositeDisposable();

        mCacheFileLocation = createImageCacheDir(context);
        subscribeLoadDataEvent();
    }

    private void subscribeLoadDataEvent(){
        // Events are delivered on the main thread, so doShare and the callback run on the UI
        // thread.
        Disposable subscribe = RxBus.getInstance().getObservable(ShareDataDowloadCompletedEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ShareDataDowloadCompletedEvent>() {
                    @Override
                    public void accept(ShareDataDowloadCompletedEvent event) throws Exception {
                        // All three checks are needed: a destroyed or unset callback, a load that
                        // already failed, or an event from another task must not trigger a share.
                        if(null != mCallback && mNeedWaitEvent && event.checkId == mTaskCheckId){
                            mCallback.showProgress(false);
                            // Cleared before sharing so a repeated event for the same task cannot
                            // open the share screen twice.
                            mNeedWaitEvent = false;
                            doShare(mShareType);
                        }
                    }
                });
        // Registered under this instance so unSubscribe(this) in onDestory releases it; it is not
        // in mDisposables, so the clear() in loadImages leaves it alive.
        RxBus.getInstance().addDisposable(this,subscribe);
    }

    private void addRxDestroy(Disposable disposable) {
        mDisposables.add(disposable);
    }

    /**
     * The result string is discarded; the stream exists only to run the deletion off the calling
     * thread.
     */
    private static void cleanCache(final File cacheFile){
        Observable.just(cacheFile)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<File, String>() {
                    @Override
                    public String apply(File file) throws Exception {
                        ImageFileUtils.CleanFiles(file);
                        return "completed";
                    }
                })
                .subscribe();
    }

    /**
     * clear() disposes the running load but keeps the container usable, so the object could be set
     * up again with onCreate.
     */
    public void onDestory(){
        mContext = null;
        mStatus = STATUS_IDLE;
        if(!mDisposables.isDisposed()){
            mDisposables.clear();
        }
        RxBus.getInstance().unSubscribe(this);
    }

    /**
     * Example: isShareMoments true gives type 0, which later sends only the first cached image;
     * false gives type 1, which sends every cached image.
     */
    public void startShare(String content, List<String> images, boolean isShareMoments){
        this.mShareContent = content;
        this.mShareImages = images;
        this.mFinalShareImages = new ArrayList<>();
        mShareType = isShareMoments ? SHARE_TYPE_IMAGE_WECHAT_MOMENTS :
                SHARE_TYPE_IMAGE_WECHAT_FRIENDS;

        mFinalShareImages.clear();
        loadImages(mShareImages);
    }

    /**
     * 加载图片
     * @param images 图片地址
     */
    private void loadImages(final List<String> images){
        // Stops any earlier load so its paths cannot land in the new list.
        mDisposables.clear();
        mStatus = STATUS_LOADING_IMAGE;
        mNeedWaitEvent = true;
        if(null != mCallback){
            mCallback.showProgress(true);
        }

        // Addresses are processed one at a time in list order; an empty list completes at once and
        // ends in the empty branch below, resetting to IDLE.
        Disposable disposable = Observable.fromIterable(images)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String imagePath) throws Exception {

                        // Blocks this IO thread until Glide has the source file on disk; an
                        // exception here leaves apply and ends the whole load in the error
                        // consumer.
                        File file = Glide.with(mContext)
                                .downloadOnly()
                                .load(imagePath)
                                .submit().get();

                        // Naming by the MD5 of the address maps the same address to the same file,
                        // so a repeat share reuses the copy; the .jpg suffix is added whatever the
                        // source format.
                        String name = MD5Utils.md5(imagePath);

                        File cacheLocationFile = new File(mCacheFileLocation,name+".jpg");
                        if(!cacheLocationFile.exists()){
                            ImageFileUtils.CopyFile(file,cacheLocationFile);
                        }

                        return cacheLocationFile.getAbsolutePath();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String localImagePath) throws Exception {
                        // Guards against the list being unset when a result arrives.
                        if(null != mFinalShareImages){
                            mFinalShareImages.add(localImagePath);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any single failure drops every path already collected, so a partial set
                        // of images is never shared.
                        if(null != mFinalShareImages){
                            mFinalShareImages.clear();
                        }
                        mStatus = STATUS_IDLE;
                        mNeedWaitEvent = false;
                        if(null != mCallback){
                            mCallback.showProgress(false);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Readiness goes out as a bus event instead of a direct call; the handler
                        // in subscribeLoadDataEvent then hides progress and calls doShare.
                        if(null != mFinalShareImages && (!mFinalShareImages.isEmpty())){
                            mStatus = STATUS_READY;
                            RxBus.getInstance().post(new ShareDataDowloadCompletedEvent(mTaskCheckId));
                        }
                        else{
                            // No image was cached, so nothing is shared and the progress indicator
                            // is hidden here.
                            mStatus = STATUS_IDLE;
                            mNeedWaitEvent = false;
                            if(null != mCallback){
                                mCallback.showProgress(false);
                            }
                        }
                    }
                });
        addRxDestroy(disposable);
    }

    private void doShare(int shareType){
        // Guards against a stale call while a new load is running or after a failure reset the
        // state.
        if(mStatus == STATUS_READY && null != mCallback){
            // The callback decides which host launches the share, so the result returns to that
            // Activity or Fragment.
            if(mCallback.isParentActivity()){
                Activity activity = mCallback.getParentActivity();
                if(null != mShareContent && (!mShareContent.isEmpty())){
                    ShareUtils.CopyTextToClipBoard(activity,mShareContent);
                    mCallback.showTips();
                }

                if(shareType == SHARE_TYPE_IMAGE_WECHAT_MOMENTS){
                    sendToWechatMoment(activity,mShareContent,mFinalShareImages);
                }else if(shareType == SHARE_TYPE_IMAGE_WECHAT_FRIENDS){
                    sendToWechatFriends(activity,mShareContent,mFinalShareImages);
                }
            }
            else{
                Fragment fragment = mCallback.getParentFragment();
                if(null != mShareContent && (!mShareContent.isEmpty())){
                    ShareUtils.CopyTextToClipBoard(fragment.getContext(),mShareContent);
                    mCallback.showTips();
                }

                if(shareType == SHARE_TYPE_IMAGE_WECHAT_MOMENTS){
                    sendToWechatMoment(fragment,mShareContent,mFinalShareImages);
                }else if(shareType == SHARE_TYPE_IMAGE_WECHAT_FRIENDS){
                    sendToWechatFriends(fragment,mShareContent,mFinalShareImages);
                }
            }
        }
    }

    /**
     * 分享到微信好友
     * @param activity context
     * @param imagePaths 图片路径
     * @return true,分享的activity已经打开微信;False,界面未打开(可能微信未安装)
     */
    public boolean sendToWechatFriends(Activity activity, String desc, List<String> imagePaths){
        // Paths whose Uri cannot be made are skipped; example: of three paths where one fails, two
        // Uris are sent. With no Uri at all nothing is launched and false is returned.
        ArrayList<Uri> uriList = new ArrayList<>();
        for(String path:imagePaths){
            Uri uri = getUriForFile(activity, new File(path));
            if(uri!= null){
                uriList.add(uri);
            }
        }

        if(!uriList.isEmpty()){
            return innerSendToWechatFriends(activity,null,desc,uriList);
        }
        else{
            return false;
        }
    }

    /**
     * Same as the Activity version, but the Context comes from the Fragment and each Uri is
     * logged.
     */
    public boolean sendToWechatFriends(Fragment fragment, String desc, List<String> imagePaths){
        ArrayList<Uri> uriList = new ArrayList<>();
        for(String path:imagePaths){
            Uri uri = getUriForFile(fragment.getContext(), new File(path));
            Logger.i(String.valueOf(uri));
            if(uri!= null){
                uriList.add(uri);
            }
        }

        if(!uriList.isEmpty()){
            return innerSendToWechatFriends(null, fragment, desc,uriList);
        }
        else{
            return false;
        }
    }

    /**
     * Targets the package and activity named here explicitly with ACTION_SEND_MULTIPLE so all Uris
     * go in EXTRA_STREAM; if that component is absent, ActivityNotFoundException is caught and
     * false is returned instead of crashing.
     */
    private boolean innerSendToWechatFriends(Activity activity,Fragment fragment,String content,ArrayList<Uri> uriList){
        try{
            Intent intent = new Intent();
            ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
            intent.setComponent(comp);
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
            intent.setType("image/*");

            // Callers pass exactly one of activity or fragment, so a null activity means the
            // fragment is used.
            if(null != activity){
                if(null != content && (!content.isEmpty())){
                    ShareUtils.CopyTextToClipBoard(activity,content);
                }
                activity.startActivityForResult(intent,REQUEST_WECHAT_FRIENDS);
            }
            else{
                if(null != content && (!content.isEmpty())){
                    ShareUtils.CopyTextToClipBoard(fragment.getContext(),content);
                }
                fragment.startActivityForResult(intent,REQUEST_WECHAT_FRIENDS);
            }
            
            return true;
        }catch(ActivityNotFoundException ex){
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * 分享到微信朋友圈
     * @param activity context
     * @param imagePaths 图片路径
     * @return true,分享的activity已经打开微信;False,界面未打开(可能微信未安装)
     */
    public boolean sendToWechatMoment(Activity activity, String desc, List<String> imagePaths){
        // Same conversion as the friends share, but only the first Uri will be sent.
        ArrayList<Uri> uriList = new ArrayList<>();
        for(String path:imagePaths){
            Uri uri = getUriForFile(activity, new File(path));
            if(uri!= null){
                uriList.add(uri);
            }
        }

        if(!uriList.isEmpty()){
            return innerSendToWechatMoment(activity,null,desc,uriList);
        }
        else{
            return false;
        }

    }

    public boolean sendToWechatMoment(Fragment fragment,String desc,List<String> imagePaths){
        ArrayList<Uri> uriList = new ArrayList<>();
        for(String path:imagePaths){
            Uri uri = getUriForFile(fragment.getContext(), new File(path));
            if(uri!= null){
                uriList.add(uri);
            }
        }

        if(!uriList.isEmpty()){
            return innerSendToWechatMoment(null,fragment,desc,uriList);
        }
        else{
            return false;
        }
    }

    /**
     * Uses single-item ACTION_SEND, so the description travels as an extra instead of through the
     * clipboard; callers guarantee uriList is not empty.
     */
    private boolean innerSendToWechatMoment(Activity activity,Fragment fragment,String content,ArrayList<Uri> uriList){
        try{
            Intent intent = new Intent();
            ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
            intent.setComponent(comp);
            intent.setAction(Intent.ACTION_SEND);

            if (content!=null&&content.length()>0) {
                intent.putExtra("Kdescription", content);
            }

            // Example: with three cached images only the first reaches this screen.
            intent.putExtra(Intent.EXTRA_STREAM, uriList.get(0));
            intent.setType("image/*");

            if(null != activity){
                activity.startActivityForResult(intent,REQUEST_WECHAT_MOMENTS);
            }
            else{
                fragment.startActivityForResult(intent,REQUEST_WECHAT_MOMENTS);
            }

            return true;
        }catch(ActivityNotFoundException ex){
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * The external cache can be null, for example when external storage is unavailable, so the
     * internal cache is the fallback.
     */
    private static File createImageCacheDir(Context context){
        File base = context.getExternalCacheDir();
        if(base == null){
            base = context.getCacheDir();
        }

        File cache = new File(base,"mo_cache");
        boolean success = true;
        if(!cache.exists()){
            success = cache.mkdirs();
        }

        // If the subdirectory cannot be made, the cache root itself is returned, and both the
        // copies and cleanCache then act on that root.
        return success?cache:base;
    }

    private static Uri getUriForFile(Context context, File file) {
        Uri fileUri = null;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                String inserted = MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
                // insertImage returns null on failure, which leaves the Uri null and makes the
                // caller skip this file.
                if(inserted != null){
                    fileUri = Uri.parse(inserted);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            // Below N a plain file Uri can be passed to another app.
            fileUri = Uri.fromFile(file);
        }

        return fileUri;
    }

    /**
     * 处理微信分享后的返回请求
     * @param requestCode code
     * @param resultCode code
     * @param data data
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data){

        switch (requestCode){

        }
    }

    /**
     * Implemented by the host screen: isParentActivity picks getParentActivity or
     * getParentFragment for the launch, showProgress brackets the image load, and showTips is
     * called after the text is copied to the clipboard.
     */
    public interface WechatShareCallback{
        boolean isParentActivity();
        Activity getParentActivity();
        Fragment getParentFragment();
        void showProgress(boolean isShow);
        void showTips();
    }

}
