/*
 * A text view that shows a formatted number followed by a suffix, drawing the suffix at a smaller
 * absolute size read from a layout attribute. setBenifit builds the string and its span in one
 * call and replaces the whole text.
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

/**
 * 专用于文本尺寸不同的benifit textview
 */

public class BenifitTextView extends AppCompatTextView {
    private static final float DEFAULT_MAIN_TEXT_SIZE = 15.0f;
    private static final float DEFAULT_SUB_TEXT_SIZE = 10.0f;

    private float mainTextSize = DEFAULT_MAIN_TEXT_SIZE;
    private float subTextSize = DEFAULT_SUB_TEXT_SIZE;

    public BenifitTextView(Context context) {
        super(context);
        init(context, null);
    }

    public BenifitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BenifitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void setBenifit(double benifit, String benifitString) {
        String text = FloatNumberUtil.format(benifit) + benifitString;

        SpannableString spannableString = new SpannableString(text);
        // The size is in pixels (dip false), matching getDimension, which returns pixels; the
        // float is truncated, so 10.7 becomes 10.
        AbsoluteSizeSpan subTextSpan = new AbsoluteSizeSpan((int) subTextSize, false);
        // The span covers only the trailing suffix. For a 6-character text with a 2-character
        // suffix it spans indices 4 to 6, and the number keeps the view's own text size.
        spannableString.setSpan(subTextSpan, spannableString.length() - benifitString.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        super.setText(spannableString, BufferType.SPANNABLE);
    }

    private void init(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.PriceTextView);
        if (typedArray != null){
            // Reads the first attribute of the PriceTextView styleable; if it is unset, the
            // default 10 is used as a pixel value without scaling.
            subTextSize = typedArray.getDimension(0, DEFAULT_SUB_TEXT_SIZE);
            typedArray.recycle();
        }
    }
}
