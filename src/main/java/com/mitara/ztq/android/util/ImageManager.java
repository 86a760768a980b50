package com.mitara.ztq.android.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import java.io.File;

/**
 * Downloads images (the server's tab icons) into the app's files directory under a key, and builds
 * selector drawables from them later. Files stay on disk, so any instance built on the same
 * context finds the images another instance saved.
 */
public class ImageManager {

    private static final String DIR_NAME = "image_manager";

    private final Context mContext;
    private final Downloader mDownloader;
    private final File mDir;

    private ImageManager(Context context, Downloader downloader) {
        mContext = context;
        mDownloader = downloader;
        mDir = new File(context.getFilesDir(), DIR_NAME);
    }

    /**
     * Downloads url and keeps it under key, replacing an earlier image only when the download
     * succeeds. Runs asynchronously; an empty url does nothing.
     */
    public void saveImage(String key, String url) {
        if (Utils.isEmpty(url) || (!mDir.exists() && !mDir.mkdirs())) {
            return;
        }
        final File target = fileOf(key);
        // The download goes to a temporary file, so a reader never sees a half-written image.
        final File temp = new File(mDir, target.getName() + ".tmp");
        mDownloader.clone().from(url).to(temp).go(new Downloader.Listener() {
            @Override
            public void onSuccess(String url, File file) {
                if (!file.renameTo(target)) {
                    file.delete();
                }
            }

            @Override
            public void onFailure(String url) {
                temp.delete();
            }
        });
    }

    /**
     * A drawable showing the selectedKey image in the selected state and the unselectedKey image
     * otherwise, both scaled to width x height dp; null when either image is missing.
     */
    public Drawable getSelector(String selectedKey, String unselectedKey, int width, int height) {
        Drawable selected = loadDrawable(selectedKey, width, height);
        Drawable normal = loadDrawable(unselectedKey, width, height);
        if (selected == null || normal == null) {
            return null;
        }
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, selected);
        drawable.addState(new int[]{}, normal);
        return drawable;
    }

    private Drawable loadDrawable(String key, int width, int height) {
        File file = fileOf(key);
        if (!file.isFile()) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            return null;
        }
        Resources res = mContext.getResources();
        int w = Math.round(AndroidUtils.toPx(mContext, width));
        int h = Math.round(AndroidUtils.toPx(mContext, height));
        return new BitmapDrawable(res, Bitmap.createScaledBitmap(bitmap, w, h, true));
    }

    // Keys may hold any characters, so the file is named by the key's MD5.
    private File fileOf(String key) {
        return new File(mDir, MD5Utils.md5(key));
    }

    public static class Builder {
        private final Context mContext;
        private Downloader mDownloader;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder downloader(Downloader downloader) {
            mDownloader = downloader;
            return this;
        }

        public ImageManager build() {
            return new ImageManager(mContext, mDownloader);
        }
    }

    /**
     * One download: from(url).to(file).go(listener). An instance keeps url and file, so each
     * download uses a fresh clone().
     */
    public interface Downloader {
        Downloader from(String url);

        Downloader to(File file);

        /**
         * The listener, which may be null, is called on a background thread.
         */
        void go(Listener listener);

        Downloader clone();

        interface Listener {
            void onSuccess(String url, File file);

            void onFailure(String url);
        }
    }
}
