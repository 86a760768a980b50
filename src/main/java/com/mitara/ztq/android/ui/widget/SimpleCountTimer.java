/*
 * CountTimer whose state listener is fixed at construction. Each of the three constructors
 * installs the same listener, which posts a task through the inherited mHandler that enables the
 * target view only when the state is -1 and disables it for any other state.
 */
package com.mitara.ztq.android.ui.widget;

import android.support.annotation.NonNull;
import android.widget.TextView;

public class SimpleCountTimer<V extends TextView> extends CountTimer<V> {

  public SimpleCountTimer(@NonNull V target) {
    super(target);
    // Calls the superclass method directly, because this class's own override throws.
    super.setOnStateChangeListener(new OnStateChangeListener<V>() {
      @Override
      public void onStateChange(@NonNull final V view, final int currentState) {
        // Posting defers setEnabled to the handler's thread rather than running it where the state
        // change was reported.
        mHandler.post(new Runnable() {
          @Override
          public void run() {
            view.setEnabled(currentState == -1);
          }
        });
      }
    });
  }

  public SimpleCountTimer(@NonNull V target, int stateCount) {
    super(target, stateCount);
    super.setOnStateChangeListener(new OnStateChangeListener<V>() {
      @Override
      public void onStateChange(@NonNull final V view, final int currentState) {
        mHandler.post(new Runnable() {
          @Override
          public void run() {
            view.setEnabled(currentState == -1);
          }
        });
      }
    });
  }

  public SimpleCountTimer(@NonNull V target, int stateCount, int stateInterval) {
    super(target, stateCount, stateInterval);
    super.setOnStateChangeListener(new OnStateChangeListener<V>() {
      @Override
      public void onStateChange(@NonNull final V view, final int currentState) {
        mHandler.post(new Runnable() {
          @Override
          public void run() {
            view.setEnabled(currentState == -1);
          }
        });
      }
    });
  }

  @Override
  public void setOnStateChangeListener(OnStateChangeListener<V> onStateChangeListener) {
    // Prevents replacing the built-in listener, so the enable/disable behaviour stays in place
    // after construction.
    throw new UnsupportedOperationException("SimpleCountTimer can not set OnStateChangeListener.");
  }
}
