/*
 * Draws an `AdvancedSearchSwitchButton`, with no background, inside a `FrameLayout` into a 300 by
 * 90 bitmap under native graphics, so the asserts read real pixels.
 */
package com.mitara.ztq.android.ui.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/**
 * The two-segment switch, placed without a background, draws its lower half.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdvancedSearchSwitchButtonTest {

    @Test
    public void switchIsDrawnWithoutABackground() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        parent.addView(new AdvancedSearchSwitchButton(RuntimeEnvironment.getApplication()));
        // An exact 300 by 90 size fixes where the switch is drawn, so the pixel coordinates below
        // are predictable.
        parent.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(90, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 300, 90);
        Bitmap bitmap = Bitmap.createBitmap(300, 90, Bitmap.Config.ARGB_8888);
        parent.draw(new Canvas(bitmap));
        // A zero pixel is fully transparent. The top middle stays empty while both lower corners,
        // at y 70 of 90, are painted.
        assertEquals(0, bitmap.getPixel(150, 20));
        assertNotEquals(0, bitmap.getPixel(20, 70));
        assertNotEquals(0, bitmap.getPixel(280, 70));
    }
}
