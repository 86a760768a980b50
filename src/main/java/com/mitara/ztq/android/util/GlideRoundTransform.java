/*
 * Rounds image corners with TransformationUtils.roundedCorners, using a radius converted once from
 * dp to px at construction. Glide tells transformations apart by disk cache key, equals and
 * hashCode. Each of these includes the pixel radius, so images rounded at different radii are
 * cached separately.
 */
package com.mitara.ztq.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the image corners; the radius is given in dp.
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.mitara.ztq.android.util.GlideRoundTransform";
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    private final int mRadiusPx;

    public GlideRoundTransform(Context context, int radiusDp) {
        // The radius is rounded to whole pixels; at density 2.75, 4 dp is 11.0 px and stays 11.
        mRadiusPx = Math.round(AndroidUtils.toPx(context, radiusDp));
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform,
                               int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, mRadiusPx);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius is added as its four big-endian bytes, so two dp values that round to the
        // same px share a cache entry.
        messageDigest.update(ByteBuffer.allocate(4).putInt(mRadiusPx).array());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).mRadiusPx == mRadiusPx;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + mRadiusPx;
    }
}
