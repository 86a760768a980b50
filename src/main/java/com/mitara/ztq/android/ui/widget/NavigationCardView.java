/*
 * Displays a clickable card with a title, a description, a main image and a tag image, inflated
 * from a layout into this FrameLayout. Callers fill it through the setters, which load images with
 * Glide, and attach a NavigationType and a URL that the card only stores. A tap on the card
 * reports the card, its type, its last title and its URL to the registered listener. Each setter
 * skips its child view when the layout does not provide it.
 */
package com.mitara.ztq.android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitara.ztq.android.GlideApp;
import com.mitara.ztq.android.R;

public class NavigationCardView extends FrameLayout implements View.OnClickListener {
    private @Nullable TextView title;
    private @Nullable TextView desc;
    private @Nullable ImageView image;
    private @Nullable ImageView tagImage;

    private String mTitle;
    private NavigationType mType;
    private String mUrl;

    private OnNavigationCardViewClickListener mListener;

    /**
     * The one- and two-argument constructors chain into the three-argument one, so initView runs
     * exactly once per instance.
     */
    public NavigationCardView(Context context) {
        this(context, null);
    }

    public NavigationCardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        if (null != attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NavigationCardView);
            typedArray.recycle();
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns this card itself, so the click listener below
        // covers the whole card and the lookups search its new children.
        View view = inflater.inflate(R.layout.navigation_cardview, this, true);

        if (null != view) {
            title = view.findViewById(R.id.navigation_cardview_title);
            desc = view.findViewById(R.id.navigation_cardview_desc);
            image = view.findViewById(R.id.navigation_cardview_image);
            tagImage = view.findViewById(R.id.navigation_cardview_tag);
            view.setOnClickListener(this);
        }
    }

    public void setTitleText(String value) {
        if (null != title) title.setText(value);
        // The title is stored even when no title view exists, because onClick reports it; the
        // description is not stored.
        mTitle = value;
    }

    public void setDesc(String value) {
        if (null != desc) {
            desc.setText(value);
        }
    }

    public void setTagImage(String url) {
        if (null != tagImage) {
            GlideApp.with(tagImage.getContext())
                    .load(url)
                    .into(tagImage);
        }
    }

    public void setImageUrl(String url) {
        if (null != image) {
            GlideApp.with(getContext())
                    .load(url)
                    .into(image);
        }
    }

    public void setNavigationType(NavigationType type) {
        mType = type;
    }

    public NavigationType getNavigationType() {
        return mType;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setClickListener(OnNavigationCardViewClickListener listener) {
        this.mListener = listener;
    }

    public  OnNavigationCardViewClickListener getClickListener() {
        return  mListener;
    }

    @Override
    public void onClick(View v) {
        // Type, title and URL are null here if their setters were never called, and the listener
        // receives them as they are.
        if (null != mListener) {
            mListener.onNavigationCardViewClick(this, mType, mTitle, mUrl);
        }
    }

    public enum NavigationType {
        Custom(0),
        Ranking(1),
        UltraLowCost(2);
        private int type = 0;

        private NavigationType(int type) {
            this.type = type;
        }

        /**
         * toString yields the numeric code, so Ranking prints as "1" in string concatenation,
         * while valueOf still expects the constant name.
         */
        @Override
        public String toString() {
            return String.valueOf(type);
        }
    }

    public interface OnNavigationCardViewClickListener {
        void onNavigationCardViewClick(NavigationCardView v, NavigationType type, String title,
                                       String strUrl);
    }
}
