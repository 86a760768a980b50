// Stand-in for the etoast2 library's Toast, written for this project: shows an Android toast.
package com.mic.etoast2;

import android.content.Context;

public class Toast {

    private final android.widget.Toast toast;

    private Toast(android.widget.Toast toast) {
        this.toast = toast;
    }

    public static Toast makeText(Context context, String text, int duration) {
        return new Toast(android.widget.Toast.makeText(context, text, duration));
    }

    public void show() {
        toast.show();
    }
}
