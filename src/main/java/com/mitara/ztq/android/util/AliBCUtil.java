package com.mitara.ztq.android.util;

import android.app.Activity;
import android.net.Uri;

import com.mitara.ztq.android.ui.activity.W1_WebActivity;

import java.util.Locale;

/**
 * Opens Taobao/Tmall trade pages (coupons, goods, my orders). The Baichuan trade SDK is not part
 * of this build, so the pages open as H5 in the app's web page whatever the H5 flag says.
 */
public final class AliBCUtil {

    private static final String ORDER_PAGE_URL = "https://h5.m.taobao.com/mlapp/olist.html";
    /**
     * Order list tabs by navigation index: all, to pay, to ship, to receive, to rate.
     */
    private static final String[] ORDER_TABS = {"all", "waitPay", "waitSend", "waitConfirm", "waitRate"};

    private AliBCUtil() {
    }

    public static void openCoupon(Activity activity, String url, boolean byH5) {
        if (activity == null || Utils.isEmpty(url)) {
            return;
        }
        W1_WebActivity.start(activity, url);
    }

    /**
     * Takes over Taobao and Tmall links (opening them as trade pages) and returns true; returns
     * false for any other URL, including null or empty ones, so the caller opens it itself.
     */
    public static boolean preprocessAdUrl(Activity activity, String url) {
        if (activity == null || !Utils.isHttpUrl(url)) {
            return false;
        }
        String host = Uri.parse(url.trim()).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.US);
        if (isDomain(host, "taobao.com") || isDomain(host, "tmall.com")) {
            openCoupon(activity, url.trim(), false);
            return true;
        }
        return false;
    }

    public static void showOrderPage(Activity activity, int naviIndex) {
        int tab = naviIndex >= 0 && naviIndex < ORDER_TABS.length ? naviIndex : 0;
        openCoupon(activity, ORDER_PAGE_URL + "?tabCode=" + ORDER_TABS[tab], true);
    }

    private static boolean isDomain(String host, String domain) {
        return host.equals(domain) || host.endsWith("." + domain);
    }
}
