/*
 * Callback for a permission request: denied permissions, or all granted.
 */
package com.mitara.ztq.android.util;

public interface PermissionListener {

    void onDenied(String[] permission);

    void onAllGranted();

}
