/*
 * Draws a small tag: a filled triangular path in the background color, plus a line of text
 * centered one circle radius in from the top-left corner. init reads the colors, text, text size,
 * circle radius and triangle width from XML attributes, falls back to dp-based defaults, and
 * builds the two paints. onMeasure fixes the size from the radius and the triangle width.
 * onSizeChanged rebuilds the path from those same values and asks for a redraw, and onDraw paints
 * the path and then the text.
 */
package com.mitara.ztq.android.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.mitara.ztq.android.R;

public class PartnerTagView extends View {
    /**
     * Colors are ARGB values and sizes are in dp; init converts the sizes with the system display
     * metrics.
     */
    private static final int DEFAULT_BACKGROUND_COLOR = 0xFFFFFF00;
    private static final int DEFAULT_TEXT_COLOR = 0xFFFF0000;
    private static final int DEFAULT_TEXT_SIZE = 8;
    private static final int DEFAULT_CIRCLE_RADIUS = 4;
    private static final int DEFAULT_TRIANGLE_WIDTH = 3;

    private int background_color;
    private int text_color;
    private float text_size;
    private String text_content;
    private float circle_radius;
    private float triangle_width;

    /**
     * The size from the last onSizeChanged; left and top stay 0 while right and bottom equal that
     * size.
     */
    private float width;
    private float height;

    private float left;
    private float top;
    private float right;
    private float bottom;
    private float centerX;
    private float centerY;

    private RectF rect = new RectF();

    private Path mBkPath;

    private Paint paint;
    private Paint textPaint;

    public PartnerTagView(Context context) {
        super(context);
        init(context, null);
    }

    public PartnerTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PartnerTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray tr = null;
        if (null != attrs) {
            // The numeric indices below are positions in the PartnerTagView styleable array and
            // must follow its order; with no attrs, every value falls back to its default.
            tr = context.obtainStyledAttributes(attrs, R.styleable.PartnerTagView);
        }
        background_color = optColor(tr, 0, DEFAULT_BACKGROUND_COLOR);
        text_color = optColor(tr, 3, DEFAULT_TEXT_COLOR);
        // The int overload of optPixelSize applies here, so the size comes from
        // getDimensionPixelOffset in whole pixels; for example, 8dp at density 1.33 is 10.64 and
        // becomes 10.
        text_size = optPixelSize(tr, 4, dp2pxInt(DEFAULT_TEXT_SIZE));
        // The "" default applies when no attributes were given or the text attribute is unset.
        // Otherwise the value comes straight from getString.
        text_content = optString(tr, 2, "");
        triangle_width = optPixelSize(tr, 5, dp2px(DEFAULT_TRIANGLE_WIDTH));
        circle_radius = optPixelSize(tr, 1, dp2px(DEFAULT_CIRCLE_RADIUS));
        if (null != tr) tr.recycle();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(background_color);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(text_color);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(text_size);
        textPaint.setTextAlign(Paint.Align.CENTER);

        mBkPath = new Path();

        setPadding(0, 0, 0, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        setWillNotDraw(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.height = h;
        this.width = w;

        this.left = 0;
        this.top = 0;
        this.right = this.width;
        this.bottom = this.height;

        mBkPath.reset();

        double angle = 60;
        double sin = Math.sin(angle);
        float path_h = (float) (triangle_width * sin);
        double path_d = path_h;
        float path_x = this.circle_radius + (float) ((circle_radius / Math.cos(30.0) + path_d) / Math.cos(45.0));
        float path_y = this.circle_radius + (float) ((path_d + circle_radius / Math.cos(30.0)) / Math.sin(45.0));
        float path_z = (float) (this.circle_radius + circle_radius / Math.cos(15.0));
        float path_q = (float) (this.circle_radius + circle_radius / Math.sin(15.0));
        // Three points are joined and closed into one triangle, which is filled with the
        // background paint.
        mBkPath.moveTo(path_q, path_z);
        mBkPath.lineTo(path_z, path_q);
        mBkPath.lineTo(path_y, path_x);
        mBkPath.lineTo(path_q, path_z);
        mBkPath.close();
        postInvalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(mBkPath, paint);
        drawViewText(canvas);
    }

    private void drawBackgroundCircle(Canvas canvas) {
        float circle_x = this.left + this.circle_radius;
        float circle_y = this.top + this.circle_radius;
        canvas.drawCircle(circle_x, circle_y, this.circle_radius, paint);
    }

    private void drawViewText(Canvas canvas) {
        // The text is anchored at (radius, radius); center alignment handles x, and the baseline
        // below centers it on y.
        float text_x = this.left + this.circle_radius;
        float text_y = this.top + this.circle_radius;

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Subtracting half of top and half of bottom centers the glyph box on text_y; for example,
        // top -10, bottom 3 and text_y 8 give 8 + 5 - 1.5 = 11.5, cast to 11.
        int baseline = (int) (text_y - fm.top / 2 - fm.bottom / 2);
        canvas.drawText(this.text_content, text_x, baseline, textPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthSpediaSize = MeasureSpec.getMode(widthMeasureSpec);
        final int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        // Both specs are built as EXACTLY from the view's own values and replace the parent's, so
        // the view measures 2 * radius tall and 2 * radius + triangle width wide. The radius is
        // truncated before doubling. With the defaults at density 2 (8px radius, 6px triangle) the
        // view is 16 tall and 22 wide.
        final int height = ((int) this.circle_radius) * 2;
        final int width = (int) (2.0f * this.circle_radius + this.triangle_width);
        int measureSpecHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        int measureSpecWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        super.onMeasure(measureSpecWidth, measureSpecHeight);
    }

    /**
     * Uses the system display metrics rather than the view's context; for example, 4dp at density
     * 3 is 12px.
     */
    private static float dp2px(float value) {
        float v = value;
        final float res = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v,
                Resources.getSystem().getDisplayMetrics());
        return res;
    }

    private static int dp2pxInt(float value) {
        return (int) dp2px(value);
    }

    private static int optInt(@Nullable TypedArray typedArray, int dimensionName, int defaultValue) {
        if (null == typedArray) {
            return defaultValue;
        }
        return typedArray.getInt(dimensionName, defaultValue);
    }

    /**
     * Each opt helper returns the default when there is no TypedArray, and otherwise lets the
     * TypedArray supply it for an unset index.
     */
    private static float optPixelSize(@Nullable TypedArray typedArray, int index, float defaultValue) {
        if (null == typedArray) {
            return defaultValue;
        }
        return typedArray.getDimension(index, defaultValue);
    }

    private static int optPixelSize(@Nullable TypedArray typedArray, int index, int defaultValue) {
        if (null == typedArray) {
            return defaultValue;
        }
        return typedArray.getDimensionPixelOffset(index, defaultValue);
    }

    private static int optColor(@Nullable TypedArray typedArray, int index, @ColorInt int defaultValue) {
        if (null == typedArray) {
            return defaultValue;
        }
        return typedArray.getColor(index, defaultValue);
    }

    /**
     * getString gives null for an unset attribute, and that null is mapped to the default here.
     */
    private static String optString(@Nullable TypedArray typedArray, int index, String defaultValue) {
        if (null == typedArray) {
            return defaultValue;
        }
        String value = typedArray.getString(index);
        return null == value ? defaultValue : value;
    }

    private static boolean optBoolean(@Nullable TypedArray typedArray, int index, boolean defaultValue) {
        if (null == typedArray) {
            return defaultValue;
        }
        return typedArray.getBoolean(index, defaultValue);
    }
}
