/*
 * The strip builds its children in code: an info column holding the amount and period texts, plus
 * a fixed action label. setCouponContent is the only way to fill the two info texts, and both stay
 * empty until it is called. Clicks are taken by the strip itself, so a click listener belongs on
 * this view.
 */
package com.mitara.ztq.android.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitara.ztq.android.R;
import com.mitara.ztq.android.util.AndroidUtils;
import com.mitara.ztq.android.util.FloatNumberUtil;
import com.mitara.ztq.android.util.Utils;

/**
 * Coupon strip of the goods detail page: the coupon value and its validity on the left, "立即领取"
 * on the right. The whole strip is clickable.
 */
public class GoodsDetailCouponView extends LinearLayout {

    private final TextView mMoneyView;
    private final TextView mPeriodView;

    public GoodsDetailCouponView(Context context) {
        this(context, null);
    }

    public GoodsDetailCouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The strip takes touches even before a listener is set.
        setClickable(true);
        setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
        // toPx(10) is rounded to whole pixels and used on all four sides.
        int padding = Math.round(AndroidUtils.toPx(context, 10));
        setPadding(padding, padding, padding, padding);

        LinearLayout info = new LinearLayout(context);
        info.setOrientation(VERTICAL);
        mMoneyView = newText(context, 18);
        mPeriodView = newText(context, 11);
        info.addView(mMoneyView);
        info.addView(mPeriodView);
        // Width 0 with weight 1 gives the info column all the space the label leaves, which pushes
        // the label to the right edge.
        addView(info, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        TextView action = newText(context, 14);
        action.setText("立即领取");
        // The label text is fixed; only the info column changes with setCouponContent.
        addView(action, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows e.g. "10元优惠券" and "使用期限：start-end" with the dates as given, and
     * the validity line is hidden when either is empty.
     */
    public void setCouponContent(double couponMoney, String startTime, String endTime) {
        // The amount line is rebuilt on every call, whatever the dates are.
        mMoneyView.setText(FloatNumberUtil.formatShort(couponMoney) + "元优惠券");
        // If either date is empty, the whole line is hidden, so a half range is never shown. With
        // GONE the amount line is centred alone in the strip.
        if (Utils.isEmpty(startTime) || Utils.isEmpty(endTime)) {
            mPeriodView.setVisibility(View.GONE);
        } else {
            // Made visible again explicitly because an earlier call may have hidden it, which
            // keeps the view correct when it is filled again.
            mPeriodView.setVisibility(View.VISIBLE);
            // The dates are joined as given: start "A" and end "B" give "使用期限：A-B".
            mPeriodView.setText("使用期限：" + startTime + "-" + endTime);
        }
    }

    /**
     * Every text is white with a size in sp, so it follows the user's font scale. The amount uses
     * 18, the period 11 and the label 14.
     */
    private static TextView newText(Context context, int sp) {
        TextView tv = new TextView(context);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return tv;
    }
}
