/*
 * Shows a swipeable, full-screen gallery of images whose paths or URLs arrive in the launching
 * intent, with a "current/total" counter and a button that saves the visible image to the device
 * picture folder. start() packs the list, the start index and a share-post flag into the intent,
 * and onCreate() reads them back before initView() builds the pager. Saving first asks for storage
 * write permission. Share-post images are copied straight from their local path, while the others
 * are first downloaded through Glide on a background thread. Pending downloads are kept in a
 * CompositeDisposable that onDestroy() clears.
 */
package com.mitara.ztq.android.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.mitara.ztq.android.GlideApp;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ui.widget.ScrollViewPager;
import com.mitara.ztq.android.util.ImageFileUtils;
import com.mitara.ztq.android.util.PermissionListener;
import com.mitara.ztq.android.util.VPAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class H1_ImageGalleryActivity extends BaseExActivity {
    /**
     * Extra keys written by start() and read back in onCreate(); both sides must use the same
     * constants.
     */
    public static final String KEY_IMAGE_LIST = "image list";
    public static final String KEY_INITIAL_POSITION = "initial position";
    public static final String KEY_IS_SHARE_APP_POST = "is_share_app_post";

    @BindView(R.id.vp_content)
    ScrollViewPager mViewPager;

    @BindView(R.id.vp_indicator)
    TextView mIndicator;

    @BindView(R.id.vp_save_button)
    ImageButton mSaveButton;

    /**
     * Pager positions index straight into this list; the indicator and the save action both read
     * it.
     */
    private ArrayList<String> mImageList;
    /**
     * Holds in-flight download subscriptions so they can be dropped when the activity is
     * destroyed.
     */
    private CompositeDisposable mDisposables;
    private MediaScannerConnection mMediaScannerConnection;
    private PagerAdapter mPagerAdapter;
    private int mInitialPosition;
    /**
     * Chooses the save path: true means each list item is a local file path, false means it is a
     * remote URL to download first.
     */
    private boolean mIsShareAppPost;

    public static void start(Activity context, List<String> imageList, int position) {
        start(context, imageList, position, false);
    }

    /**
     * An empty list returns without launching, so this entry point never opens an empty gallery.
     * The list is copied into an ArrayList because putStringArrayListExtra only accepts that type.
     */
    public static void start(Activity context, List<String> imageList, int position, boolean isShareAppPost) {
        if (imageList.isEmpty()) {
            return;
        }
        ArrayList<String> list = new ArrayList<>();
        list.addAll(imageList);
        Intent intent = new Intent(context, H1_ImageGalleryActivity.class);
        intent.putStringArrayListExtra(KEY_IMAGE_LIST, list);
        intent.putExtra(KEY_INITIAL_POSITION, position);
        intent.putExtra(KEY_IS_SHARE_APP_POST, isShareAppPost);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On KitKat and later the layout extends under the status bar, and from Lollipop the bar
        // is made transparent so the image shows beneath it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        }
        // Created before initView() because save clicks add subscriptions to it.
        mDisposables = new CompositeDisposable();
        disableAutoEnableLightStatusMode();
        setContentView(R.layout.activity_h1_image_gallery);
        // initView() calls size() on this list without a null check, so the launching intent must
        // carry the list extra.
        mImageList = getIntent().getStringArrayListExtra(KEY_IMAGE_LIST);
        mInitialPosition = getIntent().getIntExtra(KEY_INITIAL_POSITION, 0);
        mIsShareAppPost = getIntent().getBooleanExtra(KEY_IS_SHARE_APP_POST, false);
        initView();
    }

    private void initView() {
        mSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving only runs once the write permission is granted; a denial shows the
                // failure toast instead.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new PermissionListener() {
                            @Override
                            public void onAllGranted() {
                                onSaveImage();
                            }

                            @Override
                            public void onDenied(String[] deniedPermissions) {
                                toast(R.string.share_app_page_save_post_failed);
                            }
                        });
            }
        });

        // The counter is hidden for a single image, but its text is still set below.
        if (mImageList.size() > 1) {
            mIndicator.setVisibility(View.VISIBLE);
        } else {
            mIndicator.setVisibility(View.GONE);
        }
        changeIndicatorContent(mInitialPosition);

        // Each page is a full-size PhotoView that Glide fills, showing the loading drawable until
        // the image arrives. Tapping the photo closes the gallery.
        mPagerAdapter = new VPAdapter<String>(mImageList) {
            @NonNull
            @Override
            protected View getView(ViewGroup parent, String item, int position) {
                PhotoView photoView = new PhotoView(parent.getContext());
                photoView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                GlideApp.with(parent.getContext())
                        .load(item)
                        .placeholder(R.drawable.loading)
                        .into(photoView);
                photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(ImageView view, float x, float y) {
                        finish();
                    }
                });
                return photoView;
            }
        };
        // Keeps up to six pages on each side of the current one alive, so swiping back and forth
        // does not rebuild pages and reload their images.
        mViewPager.setOffscreenPageLimit(6);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                changeIndicatorContent(position);
            }
        });
        // The adapter must be attached before setCurrentItem(), or the initial position has no
        // pages to select. The counter text for the starting page was already set above rather
        // than left to this listener.
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setCurrentItem(mInitialPosition);
    }

    private void onSaveImage() {
        int index = mViewPager.getCurrentItem();
        // Guards against a pager position outside the list and reports a failed save instead of
        // throwing.
        if (index < 0 || index >= mImageList.size()) {
            toast(R.string.general_page_save_image_failed);
            return;
        }
        String imageUrl = mImageList.get(index);
        if (mIsShareAppPost) {
            onSaveAppPostImage(imageUrl);
        } else {
            onSaveRemoteImage(imageUrl);
        }
    }

    private void onSaveAppPostImage(String imagePath) {
        if (saveToGallery(imagePath)) {
            toast(R.string.general_page_save_image_success);
        } else {
            toast(R.string.general_page_save_image_failed);
        }
    }

    private void onSaveRemoteImage(String imageUrl) {
        // downloadOnly().submit().get() blocks until Glide has the file on disk, so the map step
        // runs on the io scheduler. The resulting local path comes back on the main thread for the
        // copy and the toast, and any download error reaches the error consumer as a failure
        // toast.
        Disposable disposable = Observable.just(imageUrl)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String imagePath) throws Exception {
                        return GlideApp.with(H1_ImageGalleryActivity.this)
                                .downloadOnly()
                                .load(imagePath)
                                .submit()
                                .get()
                                .getAbsolutePath();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                               @Override
                               public void accept(String path) throws Exception {
                                   if (saveToGallery(path)) {
                                       toast(R.string.general_page_save_image_success);
                                   } else {
                                       toast(R.string.general_page_save_image_failed);
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                toast(R.string.general_page_save_image_failed);
                            }
                        }
                );
        // Tracked so onDestroy() can cancel a download that is still running.
        mDisposables.add(disposable);
    }

    /**
     * Returns false without copying when the picture location is empty. Otherwise the image is
     * copied under a name built from epoch seconds, e.g. 12345678 ms gives "12345.jpg", and the
     * gallery is told about the new file only when the copy succeeded.
     */
    private boolean saveToGallery(String imagePath) {
        final String storePath = ImageFileUtils.getSystemPictureLocation();
        if (storePath.isEmpty()) {
            return false;
        }
        String fileName = String.valueOf(System.currentTimeMillis() / 1000) + ".jpg";
        File imageFile = new File(imagePath);
        File targetFile = new File(storePath, fileName);
        boolean result = ImageFileUtils.CopyFile(imageFile, targetFile);
        if (result) {
            ImageFileUtils.notifyGalleryUpdate(this, targetFile.getAbsolutePath());
        }
        return result;
    }

    private void changeIndicatorContent(int currentIndex) {
        // Positions are shown 1-based, so index 0 of a three-image list reads "1/3". A fixed
        // locale keeps the digit formatting the same on every device.
        String content = String.format(Locale.CHINA, "%d/%d", currentIndex + 1, mImageList.size());
        mIndicator.setText(content);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear() disposes the pending subscriptions so no download callback toasts after the
        // activity is gone.
        if (!mDisposables.isDisposed()) {
            mDisposables.clear();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
