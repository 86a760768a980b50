/*
 * An image button that acts as a toggle and turns its icon half a turn on each change.
 * performClick flips the state through setChecked, which starts a 200 ms rotation and calls the
 * listener at once. The stored flag only changes when the animation ends. Instance state saves and
 * restores the flag through SaveState.
 */
package com.mitara.ztq.android.ui.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public class IndexExpandMoreButton extends AppCompatImageButton {

    /**
     * This is the settled state: it changes only in setCheckedReal, which runs when a rotation
     * ends, so it lags setChecked by the animation length.
     */
    private boolean                 isChecked;

    private OnCheckedChangeListener mOnCheckedChangeListener;

    public IndexExpandMoreButton(Context context) {
        super(context);
        isChecked = false;
        init(context);
    }

    public IndexExpandMoreButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        isChecked = false;
        init(context);
    }

    public IndexExpandMoreButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        isChecked = false;
        init(context);
    }


    /**
     * The animation is picked from the current settled state, not from the argument: when checked
     * it rotates from -180 back to 0, otherwise from 0 to -180. The listener runs before the
     * animation ends, so isChecked() called inside it still returns the old value.
     */
    public void setChecked(final boolean checked) {
        if (isChecked()) {
            playForwardRotateAnim(checked);
        } else {
            playReverseRotateAnim(checked);
        }

        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, checked);
        }

    }

    /**
     * The only writer of the flag; both animation listeners call it once their rotation finishes.
     */
    private void setCheckedReal(boolean isChecked) {
        if (this.isChecked != isChecked) {
            this.isChecked = isChecked;
        }
    }

    @Override
    public boolean performClick() {
        // Toggling happens before super.performClick, so any click listener runs after the
        // rotation has started.
        setChecked(!isChecked());
        return super.performClick();
    }

    public boolean isChecked() {
        return this.isChecked;
    }

    private void init(Context context) {

    }

    private void playForwardRotateAnim(final boolean checked) {
        RotateAnimation rotateAnim = new RotateAnimation(-180, 0,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setDuration(200);
        // Fill-after keeps the view at its end angle once the animation is over; without it the
        // icon would snap back to its original rotation.
        rotateAnim.setFillAfter(true);
        rotateAnim.setInterpolator(new LinearInterpolator());
        rotateAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setCheckedReal(checked);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        startAnimation(rotateAnim);
    }

    private void playReverseRotateAnim(final boolean checked) {
        RotateAnimation rotateAnim = new RotateAnimation(0, -180,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setDuration(200);
        rotateAnim.setFillAfter(true);
        rotateAnim.setInterpolator(new LinearInterpolator());
        rotateAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setCheckedReal(checked);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        startAnimation(rotateAnim);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SaveState saveState = new SaveState(superState);

        saveState.checked = isChecked();

        return saveState;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Restoring goes through setChecked, so it also plays a rotation and calls the listener,
        // and the flag is set only when that rotation ends.
        SaveState saveState = (SaveState) state;
        super.onRestoreInstanceState(saveState.getSuperState());

        this.setChecked(saveState.checked);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(IndexExpandMoreButton view, boolean isChecked);
    }

    /**
     * Stores the flag after the parent's saved state; writeToParcel and the parcel constructor
     * must keep the same order.
     */
    static class SaveState extends BaseSavedState {

        boolean checked;

        public SaveState(Parcel parcel) {
            super(parcel);
            // writeValue stores a boxed Boolean, which readValue returns as an Object; the cast
            // then unboxes it.
            checked = (boolean) parcel.readValue(null);
        }

        public SaveState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeValue(checked);
        }

        /**
         * Parcelable needs this static CREATOR to rebuild the state, and single instances come
         * from the parcel constructor.
         */
        public static final Parcelable.Creator<SaveState> CREATOR = new Creator<SaveState>() {

            @Override
            public SaveState[] newArray(int size) {
                return new SaveState[size];
            }

            @Override
            public SaveState createFromParcel(Parcel source) {
                return new SaveState(source);
            }
        };
    }

    public OnCheckedChangeListener getOnCheckedChangeListener() {
        return mOnCheckedChangeListener;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener mOnCheckedChangeListener) {
        this.mOnCheckedChangeListener = mOnCheckedChangeListener;
    }
}
