package com.mitara.ztq.android.util;

/**
 * Colour helpers.
 */
public final class ColorUtil {

    private ColorUtil() {
    }

    /**
     * Returns color with its alpha channel replaced by alpha (0-255).
     */
    public static int setAlpha(int alpha, int color) {
        return (color & 0x00FFFFFF) | ((alpha & 0xFF) << 24);
    }
}
