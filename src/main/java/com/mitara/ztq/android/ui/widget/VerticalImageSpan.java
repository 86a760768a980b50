/*
 * An ImageSpan that sizes the line's metrics to its drawable and draws the drawable vertically
 * centred on the text around the baseline. getSize widens ascent and descent to fit the image, and
 * draw translates the canvas so the image's midpoint meets the middle of the glyph band.
 */
package com.mitara.ztq.android.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class VerticalImageSpan extends ImageSpan
{
    public  VerticalImageSpan(Context context, int drawableId) {
        // Bounds are set from the intrinsic size because getSize and draw read getBounds; the
        // Drawable-only constructor leaves the bounds to the caller.
        this(context.getResources().getDrawable(drawableId));
        Drawable drawable = this.getDrawable();
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    public VerticalImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        Drawable drawable = this.getDrawable();
        Rect rect = drawable.getBounds();
        if (fontMetricsInt != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHalfHeight = (rect.bottom - rect.top) / 2;
            int quarterFontHeight = fontHeight / 4;

            // shift the drawable's extent up by a quarter of the font height
            int bottom = drHalfHeight - quarterFontHeight;

            // Example: a drawable 40 tall and a font with top -30 and bottom 10 give fontHeight
            // 40, half 20 and quarter 10, so ascent and top become -30 while bottom and descent
            // become 10, an extent of 40 that matches the drawable.
            fontMetricsInt.ascent = -(drHalfHeight + quarterFontHeight);
            fontMetricsInt.top = -(drHalfHeight + quarterFontHeight);
            fontMetricsInt.bottom = bottom;
            fontMetricsInt.descent = bottom;
        }

        // The width is bounds.right, which equals the drawable's width when the bounds start at 0,
        // as the context constructor sets them.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = this.getDrawable();
        canvas.save();
        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
        // This sum, once halved, equals y plus the midpoint of ascent and descent, which is the
        // vertical centre of the glyph band.
        int fontHeight = fmPaint.descent + y + y + fmPaint.ascent;
        // Subtracting half the drawable height centres the image there; e.g. y 100, ascent -28 and
        // descent 8 give a centre of 90, so a drawable 40 tall is drawn from 70 to 110.
        canvas.translate(x, fontHeight / 2 - drawable.getBounds().bottom / 2);
        drawable.draw(canvas);
        canvas.restore();
    }
}
