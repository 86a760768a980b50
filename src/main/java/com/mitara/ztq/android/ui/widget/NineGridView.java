/*
 * setAdapter creates or reuses child cells by index, then onMeasure and onLayout place them in
 * rows of mColumns cells with mSpacing between them. mColumns is chosen in setAdapter and read by
 * both passes, and requestLayout makes them run again with the new value. Each cell's click
 * reaches the listener with its index.
 */
package com.mitara.ztq.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.mitara.ztq.android.util.AndroidUtils;

/**
 * Grid of up to nine square image cells: three columns, or two for exactly four images. Cells come
 * from a NineGridAdapter; setAdapter rebinds them, reusing the cells already there.
 */
public class NineGridView extends ViewGroup {

    /**
     * Items past the ninth are ignored: an adapter with 12 items shows 9.
     */
    private static final int MAX_COUNT = 9;

    /**
     * The gap between cells in both directions, toPx(4) rounded to whole pixels.
     */
    private final int mSpacing;
    private OnImageClickListener mListener;
    private int mColumns = 3;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = Math.round(AndroidUtils.toPx(context, 4));
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        mListener = listener;
    }

    public void setAdapter(NineGridAdapter adapter) {
        // A null adapter gives a count of 0, so getView is never called and every child is
        // removed.
        int count = adapter == null ? 0 : Math.min(adapter.getCount(), MAX_COUNT);
        // Only exactly four items give a 2x2 grid. Three give one row, and five give rows of three
        // and two.
        mColumns = count == 4 ? 2 : 3;
        for (int i = 0; i < count; i++) {
            // The child already at this index, or null, is offered to the adapter for reuse.
            View old = i < getChildCount() ? getChildAt(i) : null;
            View cell = adapter.getView(i, old);
            // A different returned view replaces the old one at the same index, while the same
            // view stays in place with no remove or add.
            if (cell != old) {
                if (old != null) {
                    removeViewAt(i);
                }
                addView(cell, i);
            }
            final int position = i;
            // The listener is set again on every rebind so the captured index matches the cell.
            // mListener is read at click time, so it may be set after setAdapter.
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onImageClick(position, v);
                    }
                }
            });
        }
        // Removes cells left over from a longer list: going from 6 images to 2 removes indices 2
        // to 5.
        if (getChildCount() > count) {
            removeViews(count, getChildCount() - count);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is taken from the spec whatever its mode, and the height comes from the row
        // count.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int cell = cellSize(width);
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // Rounds up: 5 images in 3 columns need 2 rows, and 4 in 2 columns need 2 rows.
        int rows = (count + mColumns - 1) / mColumns;
        // With a 320 px content width and 12 px spacing, a cell is 98 px, so 2 rows are 2 * 98 +
        // 12 = 208 px plus padding.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * mSpacing;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the final width, which matches onMeasure when the view gets the width it measured.
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            // The column is i % mColumns and the row is i / mColumns, so with two columns index 3
            // is at column 1, row 1.
            int left = getPaddingLeft() + (i % mColumns) * (cell + mSpacing);
            int top = getPaddingTop() + (i / mColumns) * (cell + mSpacing);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }

    // Cells are sized for three columns even when two are used, so four images stay the same size.
    private int cellSize(int width) {
        int content = width - getPaddingLeft() - getPaddingRight();
        // Clamped at 0 when the padding is wider than the view. Division rounds down, leaving up
        // to 2 px unused on the right.
        return Math.max(0, (content - 2 * mSpacing) / 3);
    }

    public interface NineGridAdapter<T> {
        int getCount();

        T getItem(int i);

        /**
         * convertView is the cell already at this index, or null, and returning it keeps that cell
         * in place.
         */
        View getView(int position, View convertView);
    }

    public interface OnImageClickListener {
        void onImageClick(int position, View view);
    }
}
