/*
 * Checks every global layout pass of its view tree, comparing the visible window frame with the
 * root view height. The listener is called only when the shown state or the covered height
 * changes, and the height is reported as 0 while the keyboard counts as hidden.
 */
package com.mitara.ztq.android.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * FrameLayout that reports when the soft keyboard shows or hides. The keyboard counts as shown
 * when it covers more than a quarter of the window's root view.
 */
public class KeyboardLayout extends FrameLayout {

    private KeyboardLayoutListener mListener;
    private boolean mIsKeyboardActive;
    private int mKeyboardHeight;

    public KeyboardLayout(Context context) {
        this(context, null);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registered once in the constructor. mListener is read on each pass, so a listener set
        // later still receives the changes that follow.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                getWindowVisibleDisplayFrame(visible);
                int rootHeight = getRootView().getHeight();
                // Covered height is the part of the root below the visible frame's bottom, clamped
                // at 0 when the frame reaches past the root.
                int covered = Math.max(0, rootHeight - visible.bottom);
                // Uses integer quarters. With a 2000 px root, 500 px covered counts as hidden and
                // 501 as shown, and a 96 px bar is reported as height 0.
                boolean active = covered > rootHeight / 4;
                int height = active ? covered : 0;
                // Checking both fields skips passes that change nothing, yet a keyboard growing
                // from 600 to 700 px is still reported.
                if (active != mIsKeyboardActive || height != mKeyboardHeight) {
                    mIsKeyboardActive = active;
                    mKeyboardHeight = height;
                    if (mListener != null) {
                        mListener.onKeyboardStateChanged(active, height);
                    }
                }
            }
        });
    }

    public void setKeyboardListener(KeyboardLayoutListener listener) {
        mListener = listener;
    }

    public interface KeyboardLayoutListener {
        void onKeyboardStateChanged(boolean isActive, int keyboardHeight);
    }
}
