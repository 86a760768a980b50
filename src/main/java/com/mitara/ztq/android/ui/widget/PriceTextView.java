/*
 * Shows a price formatted by FloatNumberUtil and shrinks parts of it to a smaller size, depending
 * on a UI type read from XML. init reads the small size and the type once, and each setPrice call
 * builds the spanned text for that type.
 */
package com.mitara.ztq.android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;

import com.mitara.ztq.android.R;
import com.mitara.ztq.android.util.FloatNumberUtil;

public class PriceTextView extends AppCompatTextView {
    private static final float DEFAULT_MAIN_TEXT_SIZE = 15;
    private static final float DEFAULT_SUB_TEXT_SIZE = 13;

    /**
     * These match the integer the styleable attribute supplies: list leaves the text unstyled,
     * brand shrinks the first and the last three characters, and detail shrinks only the first.
     */
    private static final int UI_TYPE_LIST = 0;
    private static final int UI_TYPE_BRAND = 1;
    private static final int UI_TYPE_DETAIL = 2;

    private float mainTextSize = DEFAULT_MAIN_TEXT_SIZE;
    private float subTextSize = DEFAULT_SUB_TEXT_SIZE;
    private int mUIType = UI_TYPE_LIST;

    public PriceTextView(Context context) {
        super(context);
        init(context, null);
    }

    public PriceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PriceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void setPrice(double price) {
        SpannableString ss = new SpannableString(FloatNumberUtil.formatPrice(getContext(), price));
        if (mUIType == UI_TYPE_DETAIL || mUIType == UI_TYPE_BRAND) {
            // The size is in pixels because dip is false; when the attribute is unset, the default
            // 13 is used as raw pixels, not dp.
            ss.setSpan(new AbsoluteSizeSpan((int) subTextSize, false), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (mUIType == UI_TYPE_BRAND) {
            // The brand case needs at least three formatted characters, or the start index goes
            // negative and setSpan throws; for a 6-character string, the span covers indices 3 to
            // 6.
            ss.setSpan(new AbsoluteSizeSpan((int) subTextSize, false), ss.length() - 3, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        super.setText(ss, BufferType.SPANNABLE);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.PriceTextView);
        if (t != null) {
            subTextSize = t.getDimension(
                    0, DEFAULT_SUB_TEXT_SIZE
            );
            mUIType = t.getInteger(
                    1,
                    UI_TYPE_LIST
            );
            t.recycle();
        }
    }
}
