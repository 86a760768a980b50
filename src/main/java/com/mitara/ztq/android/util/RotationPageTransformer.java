/*
 * Shrinks ViewPager pages as they move away from the centre, scaling by 1 minus the distance from
 * the centre with a floor of MIN_SCALE.
 */
package com.mitara.ztq.android.util;

import android.support.v4.view.ViewPager;
import android.view.View;

public class RotationPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View view, float position) {
        // For example, position 0.1 gives 0.9, and any distance of 0.15 or more gives 0.85.
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));

        float rotate = 20 * Math.abs(position);
        // Pages one full width or more to the left are pinned at MIN_SCALE, which equals the
        // computed scale there anyway.
        if (position <= -1) {
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
        } else if (position < 0) {
            view.setScaleX(scale);
            view.setScaleY(scale);
        } else if (position >= 0 && position < 1) {
            view.setScaleX(scale);
            view.setScaleY(scale);
        } else if (position >= 1) {
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }
}
