/*
 * Provides a vertical title bar for a detail page whose toolbar background, divider, title text,
 * tab strip and button icons fade together as one alpha value moves from 0 to 1. The host passes
 * scroll progress into setAlpha, which picks one of three bands and recolours each child.
 * scrollToPageByPosition scrolls a NestedScrollView and then forces the bar fully transparent or
 * fully opaque. setTabData fills the tab strip from DetailPage items, tagging each tab with its
 * page type. Tab choices go back through OnUIDetailTitleViewButtonClickListener, except while
 * setPageSelected is moving the selection itself.
 */
package com.mitara.ztq.android.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitara.ztq.android.R;
import com.mitara.ztq.android.model.DetailPage;
import com.mitara.ztq.android.util.AndroidUtils;
import com.mitara.ztq.android.util.ColorUtil;

import java.lang.reflect.Field;
import java.util.List;

public class UIDetailTitleView extends LinearLayout implements View.OnClickListener, TabLayout.OnTabSelectedListener {

    /**
     * Receives back and more clicks from onClick and tab choices from the TabLayout callbacks;
     * pageType is the Integer tag that setTabData puts on each tab.
     */
    public interface OnUIDetailTitleViewButtonClickListener {
        void onButtonBackClick(View v);

        void onButtonMoreClick(View v);

        /**
         * isReSelected is true when the user taps the tab that is already selected.
         */
        void onTabSelected(int pageType, boolean isReSelected);
    }


    /**
     * The white icons are shown while alpha is below 0.5 and the black ones from 0.5 upward,
     * including the fully opaque band.
     */
    private Drawable mBackWhiteIcon;
    private Drawable mBackBlackIcon;
    private Drawable mMoreWhiteIcon;
    private Drawable mMoreBlackIcon;
    private int mColorPrimary;
    /**
     * Read from colorThemeGray and used only for the status strip, whose alpha never drops below
     * 153 in any band.
     */
    private int mColorPrimaryDark;
    private int mDividerLineColor;
    private int mTitleTextColor;
    private int mTabIndicatorColor;
    private View mDividerLine;
    private View mStatusBar;
    private Toolbar mToolbar;
    private ImageButton mButtonBack;
    private TextView mNormalTitleView;
    private TabLayout mTabTitleView;
    private ImageButton mButtonMore;
    /**
     * Last alpha that was applied. setAlpha skips any change smaller than 0.1 from this value,
     * unless it reaches 1 from below.
     */
    private float curAlpha = 0f;
    /**
     * May be null; every callback checks it before use.
     */
    private OnUIDetailTitleViewButtonClickListener mListener;
    /**
     * setPageSelected clears this while it selects a tab, so that onTabSelected and
     * onTabReselected do not report a change the host asked for itself.
     */
    private boolean mNotifyTabSelectedChanged = true;


    public UIDetailTitleView(Context context) {
        super(context);
        initView(context);
    }

    public UIDetailTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public UIDetailTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Applies the same look as setAlpha's lowest band directly rather than through setAlpha, so
     * curAlpha stays 0 and matches what is shown; a first setAlpha(0.05) is then skipped with
     * nothing out of place.
     */
    private void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);

        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns this view itself, so view.findViewById searches
        // this layout's own children.
        View view = inflater.inflate(R.layout.layout_detail_title_view, this, true);

        Resources resources = context.getResources();
        mBackWhiteIcon = resources.getDrawable(R.drawable.ic_arrow_back_white_24dp);
        mBackBlackIcon = resources.getDrawable(R.drawable.ic_arrow_back_black_24dp);
        mMoreWhiteIcon = resources.getDrawable(R.drawable.ic_more_horiz_white_24dp);
        mMoreBlackIcon = resources.getDrawable(R.drawable.ic_more_horiz_black_24dp);
        mColorPrimary = resources.getColor(R.color.colorPrimary);
        mColorPrimaryDark = resources.getColor(R.color.colorThemeGray);
        mDividerLineColor = resources.getColor(R.color.divider_color);
        mTitleTextColor = resources.getColor(R.color.txtTitle);
        mTabIndicatorColor = resources.getColor(R.color.detail_tabs_indicator_color);
        mStatusBar = view.findViewById(R.id.fake_status_bar);
        mToolbar = view.findViewById(R.id.goods_detail_titlebar);
        mButtonBack = view.findViewById(R.id.goods_detail_ib_back);
        mNormalTitleView = view.findViewById(R.id.goods_detail_tv_title);
        mTabTitleView = view.findViewById(R.id.goods_detail_tabs);
        mButtonMore = view.findViewById(R.id.goods_detail_ib_more);
        mDividerLine = view.findViewById(R.id.goods_detail_ib_divider);

        mButtonBack.setOnClickListener(this);
        mButtonMore.setOnClickListener(this);

        // (int) (255 * 0.6) is 153, so the status strip and button backgrounds start at 60%
        // opacity while the toolbar, title, tabs and divider start at alpha 0.
        mStatusBar.setBackgroundColor(ColorUtil.setAlpha((int) (255 * 0.6), mColorPrimaryDark));
        mToolbar.setBackgroundColor(ColorUtil.setAlpha(0, mColorPrimary));
        mButtonBack.getBackground().setAlpha((int) (255 * 0.6));
        mButtonMore.getBackground().setAlpha((int) (255 * 0.6));
        mNormalTitleView.setTextColor(ColorUtil.setAlpha(0, mTitleTextColor));
        mTabTitleView.setSelectedTabIndicatorColor(ColorUtil.setAlpha(0, mTabIndicatorColor));
        mTabTitleView.setTabTextColors(
                ColorUtil.setAlpha(0, mTitleTextColor),
                ColorUtil.setAlpha(0, mTitleTextColor)
        );
        mDividerLine.setBackgroundColor(
                ColorUtil.setAlpha(0, mDividerLineColor));
        // Registered once here, so tabs rebuilt later by setTabData still report through this
        // listener.
        mTabTitleView.addOnTabSelectedListener(this);

        // 默认不显示
        mTabTitleView.setVisibility(View.INVISIBLE);
    }

    /**
     * Null or empty input removes every tab and sets the strip GONE. Otherwise all tabs are
     * rebuilt, each storing its page type as the tag that setPageSelected and the callbacks read
     * back. Adding the first tab to the emptied TabLayout selects it, and that reaches
     * onTabSelected with notification on, so the listener hears about the first page. The strip
     * becomes VISIBLE even while the bar is transparent, but its colours keep the alpha last
     * applied.
     */
    public void setTabData(List<DetailPage> pages) {
        if (pages == null || pages.isEmpty()) {
            mTabTitleView.removeAllTabs();
            mTabTitleView.setVisibility(View.GONE);
            return;
        }
        mTabTitleView.setVisibility(View.VISIBLE);
        mTabTitleView.removeAllTabs();
        for (DetailPage page : pages) {
            TabLayout.Tab tab = mTabTitleView.newTab();
            tab.setText(page.getPageTitle());
            tab.setTag(page.getPageType());
            mTabTitleView.addTab(tab);
        }
        // Needs the new tab views, so the work is posted to run after they are attached.
        setUpIndicatorWidth(mTabTitleView);
    }


    /**
     * Does not call super, so the view itself never fades; each child's colours are recomputed
     * instead. There are three bands: 0.1 or less is fully transparent, below 1 is interpolated,
     * and 1 or more is fully opaque. A change of less than 0.1 is ignored unless it reaches 1 from
     * below, so going from 0.30 to 0.35 does nothing.
     */
    @Override
    public void setAlpha(float alpha) {
        // From curAlpha 1.0, a call with 0.95 is skipped but one with 0.85 applies; from 0.95, a
        // call with 1.0 applies because it reaches 1 from below.
        if (Math.abs(alpha - curAlpha) < 0.1 && (alpha < 1.0f || curAlpha >= 1.0f)) {
            return;
        }
        // The lowest band then snaps curAlpha to 0, so the next gap is measured from 0: after
        // 0.08, a call with 0.15 applies (gap 0.15), where a stored 0.08 would have skipped it
        // (gap 0.07).
        curAlpha = alpha;
        // The strip is INVISIBLE here rather than GONE, so it keeps its space while hidden.
        if (alpha <= 0.1) {
            curAlpha = 0;
            mToolbar.setBackgroundColor(
                    ColorUtil.setAlpha(0, mColorPrimary));
            mStatusBar.setBackgroundColor(
                    ColorUtil.setAlpha((int) (255 * 0.6), mColorPrimaryDark));
            mDividerLine.setBackgroundColor(
                    ColorUtil.setAlpha(0, mDividerLineColor));
            if (mButtonBack != null) {
                mButtonBack.getBackground().setAlpha((int) (255 * 0.6));
                mButtonBack.setImageDrawable(mBackWhiteIcon);
            }
            if (mButtonMore != null) {
                mButtonMore.getBackground().setAlpha((int) (255 * 0.6));
                mButtonMore.setImageDrawable(mMoreWhiteIcon);
            }
            if (mNormalTitleView != null) {
                mNormalTitleView.setTextColor(
                        ColorUtil.setAlpha(0, mTitleTextColor));
            }
            if (mTabTitleView != null) {
                mTabTitleView.setSelectedTabIndicatorColor(
                        ColorUtil.setAlpha(0, mTabIndicatorColor));
                mTabTitleView.setTabTextColors(
                        ColorUtil.setAlpha(0, mTitleTextColor),
                        ColorUtil.setAlpha(0, mTitleTextColor)
                );
                mTabTitleView.setVisibility(View.INVISIBLE);
            }
        } else if (alpha < 1.0f) {
            // The toolbar, divider, title and tabs share alpha round(255 * alpha); for example,
            // 0.5 gives 128.
            mToolbar.setBackgroundColor(
                    ColorUtil.setAlpha(Math.round(255 * alpha), mColorPrimary));
            // The status strip runs from 153 to 255 instead: alpha 0.5 gives round(51 + 153) =
            // 204.
            mStatusBar.setBackgroundColor(
                    ColorUtil.setAlpha(Math.round(102f * alpha + 153f), mColorPrimaryDark));
            mDividerLine.setBackgroundColor(
                    ColorUtil.setAlpha(Math.round(255 * alpha), mDividerLineColor));
            if (mNormalTitleView != null) {
                mNormalTitleView.setTextColor(
                        ColorUtil.setAlpha(Math.round(255 * alpha), mTitleTextColor));
            }
            if (mTabTitleView != null) {
                // Shown only if setTabData added tabs; with no tabs it stays GONE.
                mTabTitleView.setVisibility(mTabTitleView.getTabCount() > 0 ? View.VISIBLE : View.GONE);
                mTabTitleView.setSelectedTabIndicatorColor(
                        ColorUtil.setAlpha(Math.round(255 * alpha), mTabIndicatorColor));
                mTabTitleView.setTabTextColors(
                        ColorUtil.setAlpha(Math.round(255 * alpha), mTitleTextColor),
                        ColorUtil.setAlpha(Math.round(255 * alpha), mTitleTextColor)
                );
            }
            if (mButtonBack != null) {
                // The button backgrounds fade the opposite way, from 153 at alpha 0 to 0 at alpha
                // 1; alpha 0.5 gives round(76.5) = 77.
                mButtonBack.getBackground().setAlpha(Math.round((1 - alpha) * 153f));
            }
            if (mButtonMore != null) {
                mButtonMore.getBackground().setAlpha(Math.round((1 - alpha) * 153f));
            }
            if (alpha < 0.5) {
                if (mButtonBack != null) {
                    mButtonBack.setImageDrawable(mBackWhiteIcon);
                }
                if (mButtonMore != null) {
                    mButtonMore.setImageDrawable(mMoreWhiteIcon);
                }
            } else {
                if (mButtonBack != null) {
                    mButtonBack.setImageDrawable(mBackBlackIcon);
                }
                if (mButtonMore != null) {
                    mButtonMore.setImageDrawable(mMoreBlackIcon);
                }
            }
        } else {
            // Reached for any alpha of 1 or more: everything is fully opaque, the button
            // backgrounds are fully clear and the icons are black.
            mToolbar.setBackgroundColor(
                    ColorUtil.setAlpha(255, mColorPrimary));
            mStatusBar.setBackgroundColor(
                    ColorUtil.setAlpha(255, mColorPrimaryDark));
            mDividerLine.setBackgroundColor(
                    ColorUtil.setAlpha(255, mDividerLineColor));
            if (mButtonBack != null) {
                mButtonBack.getBackground().setAlpha(0);
                mButtonBack.setImageDrawable(mBackBlackIcon);
            }
            if (mButtonMore != null) {
                mButtonMore.getBackground().setAlpha(0);
                mButtonMore.setImageDrawable(mMoreBlackIcon);
            }
            if (mNormalTitleView != null) {
                mNormalTitleView.setTextColor(
                        ColorUtil.setAlpha(255, mTitleTextColor));
            }
            if (mTabTitleView != null) {
                mTabTitleView.setVisibility(mTabTitleView.getTabCount() > 0 ? View.VISIBLE : View.GONE);
                mTabTitleView.setSelectedTabIndicatorColor(
                        ColorUtil.setAlpha(255, mTabIndicatorColor));
                mTabTitleView.setTabTextColors(
                        ColorUtil.setAlpha(255, mTitleTextColor),
                        ColorUtil.setAlpha(255, mTitleTextColor)
                );
            }
        }
    }

    /**
     * Selects the first tab whose Integer tag equals type; an already selected tab is left alone,
     * and if no tag matches the selection does not change. Suppression works because TabLayout
     * calls its listeners inside tab.select(), before the flag is set back to true.
     */
    public void setPageSelected(int type) {
        mNotifyTabSelectedChanged = false;
        for (int i = 0; i < mTabTitleView.getTabCount(); i++) {
            TabLayout.Tab tab = mTabTitleView.getTabAt(i);
            if (tab != null) {
                Object pageType = tab.getTag();
                // The instanceof check keeps out tabs without an Integer tag before the tag is
                // unboxed.
                if (pageType instanceof Integer && type == (int) pageType) {
                    if (!tab.isSelected()) {
                        tab.select();
                    }
                    break;
                }
            }
        }
        mNotifyTabSelectedChanged = true;
    }

    /**
     * Returns 0 before the first layout pass, because getHeight is 0 until views are laid out.
     */
    public int getPageOffset() {
        return mStatusBar.getHeight() + mToolbar.getHeight() + mDividerLine.getHeight();
    }

    /**
     * Any non-zero y is moved up by the bar's height, the same sum as getPageOffset, so the target
     * lands just below the bar; for example, y 900 with heights 60, 150 and 2 scrolls to 688. Page
     * type 0 then gets the transparent look, and any other type gets the opaque one.
     */
    public void scrollToPageByPosition(NestedScrollView scrollView, int pageType, int y) {
        if (y == 0) {
            scrollView.scrollTo(0, y);
        } else {
            scrollView.scrollTo(0, y - mStatusBar.getHeight() - mToolbar.getHeight() - mDividerLine.getHeight());
        }

        if (pageType == 0) {
            setAlpha(0f);
        } else {
            setAlpha(1.0f);
        }
    }


    /**
     * Relies on the TabLayout's first child being a LinearLayout strip with one view per tab. Each
     * tab is made exactly as wide as its text, with a margin of 10 converted by AndroidUtils.toPx
     * on each side, so the tab and the indicator drawn under it match the text width.
     */
    private void setUpIndicatorWidth(final TabLayout tabLayout) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                // Any exception, such as the field being absent or a child of another type, is
                // swallowed, and the tabs keep their default sizes.
                try {
                    final LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    final int spacing = (int) AndroidUtils.toPx(tabLayout.getContext(), 10);
                    LinearLayout.LayoutParams params;
                    for (int i = 0; i < tabStrip.getChildCount(); i++) {
                        View tabView = tabStrip.getChildAt(i);

                        //read the tab's text view by reflection so the tab can be sized to its text
                        Field textViewField = tabView.getClass().getDeclaredField("mTextView");
                        textViewField.setAccessible(true);

                        TextView mTextView = (TextView) textViewField.get(tabView);

                        // Padding is cleared so that the width set below is the text width alone.
                        tabView.setPadding(0, 0, 0, 0);

                        //set the margin between tabs for custom width (when use wrap_content for tab in xml then you can not use margin)
                        int width = mTextView.getWidth();
                        // A text view not yet laid out reports width 0; measure(0, 0) passes two
                        // UNSPECIFIED specs and gives the text's natural width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        params.leftMargin = spacing;
                        params.rightMargin = spacing;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null turns off every callback.
     */
    public void setOnButtonClickListener(OnUIDetailTitleViewButtonClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Only the back and more buttons are registered with this handler, in initView, and their ids
     * choose the callback.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.goods_detail_ib_back:
                if (mListener != null) {
                    mListener.onButtonBackClick(v);
                }
                break;
            case R.id.goods_detail_ib_more:
                if (mListener != null) {
                    mListener.onButtonMoreClick(v);
                }
                break;
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden title gives up its space.
     */
    public void showNormalTitle(boolean show) {
        if (show) {
            mNormalTitleView.setVisibility(View.VISIBLE);
        } else {
            mNormalTitleView.setVisibility(View.GONE);
        }
    }

    /**
     * Reports only tabs tagged with an Integer page type, and nothing while setPageSelected has
     * cleared mNotifyTabSelectedChanged.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (mListener != null) {
            Object pageType = tab.getTag();
            if (pageType instanceof Integer && mNotifyTabSelectedChanged) {
                mListener.onTabSelected((int) pageType, false);
            }
        }
    }

    /**
     * Nothing to report; the newly chosen tab arrives through onTabSelected.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Uses the same checks as onTabSelected but passes isReSelected as true.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        if (mListener != null) {
            Object pageType = tab.getTag();
            if (pageType instanceof Integer && mNotifyTabSelectedChanged) {
                mListener.onTabSelected((int) pageType, true);
            }
        }
    }
}
