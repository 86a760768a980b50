/*
 * Turns float or double amounts into strings with at most two decimal places, rounding
 * half-to-even, with no grouping separators and the decimal mark of the default locale. The price
 * overloads put the currency symbol from string resources in front of the fixed two-decimal
 * output. The short variants drop trailing zeros instead of padding them.
 */
package com.mitara.ztq.android.util;

import android.content.Context;

import com.mitara.ztq.android.R;

import java.math.RoundingMode;
import java.text.NumberFormat;

public class FloatNumberUtil {

    public static String formatPrice(Context context, float number) {
        return getCurrenySymbol(context) + format(number);
    }

    public static String formatPrice(Context context, double number) {
        return getCurrenySymbol(context) + format(number);
    }

    public static String getCurrenySymbol(Context context) {
        return context.getString(R.string.general_page_currency_symbol);
    }

    /**
     * 十进制格式化浮点数
     */
    public static String format(float number) {
        //新建一个NumberFormat对象
        NumberFormat format = NumberFormat.getNumberInstance();
        //设置精确到小数点后2位
        format.setMaximumFractionDigits(2);
        // Setting the minimum equal to the maximum pads to exactly two places, so 3 gives "3.00";
        // with half-even rounding 0.125 gives "0.12" while 0.375 gives "0.38".
        format.setMinimumFractionDigits(2);
        //设置舍入规则为银行家舍入规则
        format.setRoundingMode(RoundingMode.HALF_EVEN);
        // 不使用分组
        format.setGroupingUsed(false);
        // The float is widened to double for formatting, and with grouping off 12345.6 prints as
        // "12345.60" rather than with a thousands separator.
        return format.format(number);
    }

    public static String format(double number) {
        //新建一个NumberFormat对象
        NumberFormat format = NumberFormat.getNumberInstance();
        //设置精确到小数点后2位
        format.setMaximumFractionDigits(2);
        format.setMinimumFractionDigits(2);
        //设置舍入规则为银行家舍入规则
        format.setRoundingMode(RoundingMode.HALF_EVEN);
        // 不使用分组
        format.setGroupingUsed(false);
        return format.format(number);
    }

    /**
     * 十进制格式化浮点数(不超过2位小数，但是不做补0处理)
     */
    public static String formatShort(float number) {
        //新建一个NumberFormat对象
        NumberFormat format = NumberFormat.getNumberInstance();
        //设置精确到小数点后2位
        format.setMaximumFractionDigits(2);
        // A minimum of zero lets trailing zeros fall away: 3.0 gives "3", 3.5 gives "3.5" and
        // 3.456 gives "3.46".
        format.setMinimumFractionDigits(0);
        //设置舍入规则为银行家舍入规则
        format.setRoundingMode(RoundingMode.HALF_EVEN);
        // 不使用分组
        format.setGroupingUsed(false);
        return format.format(number);
    }

    public static String formatShort(double number) {
        //新建一个NumberFormat对象
        NumberFormat format = NumberFormat.getNumberInstance();
        //设置精确到小数点后2位
        format.setMaximumFractionDigits(2);
        format.setMinimumFractionDigits(0);
        //设置舍入规则为银行家舍入规则
        format.setRoundingMode(RoundingMode.HALF_EVEN);
        // 不使用分组
        format.setGroupingUsed(false);
        return format.format(number);
    }
}
