/*
 * Implemented by a web page's host to receive a back action.
 */
package com.mitara.ztq.android.contact;

public interface IF_W1_WebParent {
    void onBack();
}
