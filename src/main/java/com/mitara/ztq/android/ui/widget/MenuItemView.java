/*
 * Shows one menu entry as an icon and a name, with the theme's selectable-item background drawn as
 * a foreground over them. A caller binds a MeMenuItem through setData, which loads the icon with
 * Glide and sets the name, and registers a listener with setViewClickListener. The view is its own
 * click listener, so a tap hands the view and the last bound item to that listener.
 */
package com.mitara.ztq.android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitara.ztq.android.GlideApp;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.model.MeMenuItem;

public class MenuItemView extends FrameLayout implements View.OnClickListener {
    private ImageView mIconView;
    private TextView mNameView;
    /**
     * The last item passed to setData, which is what onClick reports; it is null until setData is
     * called.
     */
    private MeMenuItem mData;
    private Context mContext;
    private onMenuItemViewClickListener mListener;

    public MenuItemView(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    public MenuItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public MenuItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public void setViewClickListener(onMenuItemViewClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Each constructor runs this once, so the foreground and the child lookups are ready before
     * any setData call.
     */
    private void initView(Context context, AttributeSet attrs) {
        mContext = context;
        TypedValue outValue = new TypedValue();
        // Resolving with resolveRefs true gives the resource id behind the theme's selectable
        // background, which is read back below as a drawable and set as the FrameLayout foreground
        // to show press feedback over the children.
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground,
                outValue, true);
        //set foreground
        int[] attribute = new int[]{android.R.attr.selectableItemBackground};
        TypedArray array = context.getTheme()
                .obtainStyledAttributes(outValue.resourceId, attribute);
        Drawable selectedItemDrawable = array.getDrawable(0);
        array.recycle();
        setForeground(selectedItemDrawable);

        // Inflating with this as root attaches the layout to this view and returns this, so the
        // lookups below search the new children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_a4_item_me, this);
        mIconView = rootView.findViewById(R.id.iv_icon);
        mNameView = rootView.findViewById(R.id.tv_name);
        setOnClickListener(this);
    }

    /**
     * data must be non-null because getIcon and getName are called on it; the view null checks
     * only skip binding when the layout lacks those ids.
     */
    public void setData(MeMenuItem data) {
        this.mData = data;
        if (mIconView != null) {
            GlideApp.with(mContext)
                    .load(data.getIcon())
                    .into(mIconView);
        }
        if (mNameView != null) {
            mNameView.setText(data.getName());
        }
    }

    public MeMenuItem getData() {
        return mData;
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            mListener.onMenuItemViewClick(this, mData);
        }
    }

    public interface onMenuItemViewClickListener {
        void onMenuItemViewClick(MenuItemView mv, MeMenuItem mt);
    }
}
