package com.mitara.ztq.android.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.io.Closeable;
import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;

/**
 * General static helpers: string checks, the phone and password rules of the account screens, and
 * small conveniences.
 */
public final class Utils {

    private Utils() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * True for http and https URLs.
     */
    public static boolean isHttpUrl(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.trim().toLowerCase(Locale.US);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /**
     * The screens' own rule: after trimming, a 1 followed by exactly ten digits.
     */
    public static boolean isMobilePhone(String phone) {
        return phone != null && phone.trim().matches("^1[0-9]{10}");
    }

    /**
     * The screens enable submit at six characters, so a password needs at least six.
     */
    public static boolean isValidPassword(String password) {
        return password != null && password.length() >= 6;
    }

    public static <T> T nullElse(T value, T fallback) {
        return value != null ? value : fallback;
    }

    public static String format(String fmt, Object... args) {
        return String.format(fmt, args);
    }

    public static void close(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
            }
        }
    }

    public static void openWebBrowser(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * Nickname filter, added to the field's own filters: drops line breaks and emoji (surrogate
     * pairs), which a nickname cannot hold.
     */
    public static void setEtFilter(EditText et) {
        InputFilter[] old = et.getFilters();
        InputFilter[] filters = Arrays.copyOf(old, old.length + 1);
        filters[old.length] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                       int dstart, int dend) {
                StringBuilder sb = null;
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    boolean drop = c == '\n' || c == '\r' || Character.isSurrogate(c);
                    if (drop && sb == null) {
                        sb = new StringBuilder(source.subSequence(start, i));
                    } else if (!drop && sb != null) {
                        sb.append(c);
                    }
                }
                // null keeps the source unchanged.
                return sb;
            }
        };
        et.setFilters(filters);
    }
}
