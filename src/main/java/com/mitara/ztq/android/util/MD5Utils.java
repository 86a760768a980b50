/*
 * Returns the MD5 digest of a string as 32 lowercase hex characters, encoding the string with the
 * platform default charset; if MD5 is unavailable, the input comes back unchanged.
 */
package com.mitara.ztq.android.util;

import android.support.annotation.NonNull;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {
    public static String md5(@NonNull String str) {
        String result = str;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.reset();
            md.update(str.getBytes());
            byte[] bytes = md.digest();
            StringBuilder sb = new StringBuilder(bytes.length << 1);
            for (byte ib : bytes) {
                // Each byte yields two digits, high nibble first, so 0x0A becomes "0a".
                sb.append(Character.forDigit((ib & 0xF0) >> 4, 16));
                sb.append(Character.forDigit((ib & 0x0F), 16));
            }
            result = sb.toString();
        } catch (NoSuchAlgorithmException e) {
        }
        return result;
    }
}
