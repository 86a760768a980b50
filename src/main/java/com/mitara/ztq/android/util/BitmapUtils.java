package com.mitara.ztq.android.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap decoding, composing and saving for the share posters and icons.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * A copy with transparent areas filled white; WeChat shows transparent thumbnails as black.
     */
    public static Bitmap changeColor(Bitmap src) {
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(src, 0, 0, null);
        return out;
    }

    public static Bitmap decodeFile(File file) {
        return file == null ? null : BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    public static Bitmap decodeResource(Resources res, int resId) {
        return BitmapFactory.decodeResource(res, resId);
    }

    /**
     * A copy of bg with overlay drawn at (x, y) px.
     */
    public static Bitmap mergeBitmap(Bitmap bg, Bitmap overlay, int x, int y) {
        Bitmap out = bg.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(out).drawBitmap(overlay, x, y, null);
        return out;
    }

    /**
     * Writes the bitmap as JPEG to exactly dir/fileName (no extension is added) and returns its
     * path, or null on failure. A missing dir is created.
     */
    public static String saveBitmap(Context context, Bitmap bitmap, File dir, String fileName) {
        if (bitmap == null || (!dir.exists() && !dir.mkdirs())) {
            return null;
        }
        File file = new File(dir, fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return null;
            }
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            Utils.close(out);
        }
    }
}
