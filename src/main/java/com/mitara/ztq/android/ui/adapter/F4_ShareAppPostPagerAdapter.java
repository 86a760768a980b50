/*
 * Pages through poster images stored as local files, one ImageView page per path. Each page is
 * inflated on demand, added to the pager's container and returned as its own key, then removed
 * again when the pager destroys it. Long presses and single taps go to an optional listener, which
 * can be set at any time because it is only read when the event happens.
 */
package com.mitara.ztq.android.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mitara.ztq.android.GlideApp;
import com.mitara.ztq.android.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class F4_ShareAppPostPagerAdapter extends PagerAdapter {

    private final List<String> mImageList;
    private Context mContext;
    private onPressListener mListener;

    /**
     * The paths are copied, so later changes to the caller's list cannot change getCount behind
     * the pager's back.
     */
    public F4_ShareAppPostPagerAdapter(Context context, List<String> imageList) {
        this.mContext = context;
        mImageList = new ArrayList<>();
        mImageList.addAll(imageList);
    }

    @Override
    public int getCount() {
        return mImageList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.f4_share_app_post_list_cell, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.f4_share_app_post_list_cell_image);
        File imageFile = new File(mImageList.get(position));
        // Both Glide caches are bypassed, so the file is decoded afresh each time. This keeps the
        // page current if a file at the same path is rewritten.
        GlideApp.with(mContext).load(imageFile).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(imageView);
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (null != mListener) {
                    mListener.onLongPress(v);
                }
                // Returning true consumes the long press, so the click listener does not also fire
                // for it.
                return true;
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    // Passes the whole inflated page, not the tapped ImageView v that the
                    // long-press path passes.
                    mListener.onSingleClick(view);
                }
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public void setPressListener(onPressListener listener) {
        this.mListener = listener;
    }

    public interface onPressListener {

        void onLongPress(View view);

        void onSingleClick(View view);

    }

}
