/*
 * Shows a title bar and a tab strip over a two-page ViewPager whose pages are a B9_YouLikeFragment
 * and a B7_MomentFragment. The title and the in-activity flag come from the arguments on first
 * creation and from saved state after recreation, and onSaveInstanceState writes both back.
 * onViewCreated restores them before initView, which sets the title and toolbar, attaches the
 * pager adapter and then queues a pass that shrinks each tab to its text width plus fixed margins.
 */
package com.mitara.ztq.android.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mitara.ztq.android.R;
import com.mitara.ztq.android.model.MomentContainerPageItem;
import com.mitara.ztq.android.util.AndroidUtils;
import com.mitara.ztq.android.util.Utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class B8_MomentContainerFragment extends BaseFragment {

    public static final String KEY_TITLE = "title";
    public static final String KEY_IS_INCLUDE_IN_ACTIVITY = "isIncludeInActivity"; //是否仅仅包含在Activity（没有在外部包装Fragment）

    @BindView(R.id.b8_moment_container_tabs)
    TabLayout mTabLayout;
    @BindView(R.id.tb_title)
    Toolbar mTitleBar;
    @BindView(R.id.tv_title)
    TextView mTitleView;
    @BindView(R.id.b8_moment_container_viewpager)
    ViewPager mViewPager;

    private String mTitle;
    private boolean mIsIncludeInActivity;

    /**
     * Fragments made here get false for the activity flag, so initView skips setNormalToolbar; a
     * null or empty title later falls back to the tab_moment string.
     */
    public static B8_MomentContainerFragment newInstance(String title) {
        B8_MomentContainerFragment fragment = new B8_MomentContainerFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putBoolean(KEY_IS_INCLUDE_IN_ACTIVITY, false);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_b8_moment_container, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Saved state takes priority over the arguments, so the values written by
        // onSaveInstanceState win after recreation.
        if (savedInstanceState == null) savedInstanceState = getArguments();
        if (savedInstanceState != null) {
            // The default true applies only when a bundle exists without the key; with no bundle
            // at all the flag stays false and the title stays null.
            mIsIncludeInActivity = savedInstanceState.getBoolean(KEY_IS_INCLUDE_IN_ACTIVITY, true);
            mTitle = savedInstanceState.getString(KEY_TITLE);
        }
        initView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_TITLE, mTitle);
        outState.putBoolean(KEY_IS_INCLUDE_IN_ACTIVITY, mIsIncludeInActivity);
    }

    private void initView() {
        if (mTitle != null && !mTitle.isEmpty()) {
            mTitleView.setText(mTitle);
        } else {
            mTitleView.setText(getString(R.string.tab_moment));
        }
        if (mIsIncludeInActivity) {
            setNormalToolbar(mTitleBar);
        }
        // Tab labels come from the adapter's getPageTitle, so the order of the list below is also
        // the tab order.
        mTabLayout.setupWithViewPager(mViewPager);
        //准备数据
        List<MomentContainerPageItem> list = new ArrayList<>();
        list.add(new MomentContainerPageItem(getString(R.string.moment_container_page_like_title), "like"));
        list.add(new MomentContainerPageItem(getString(R.string.moment_container_page_moment_title), "moment"));
        //适配ViewPager
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager(), list);
        //给ViewPager设置适配器
        mViewPager.setAdapter(adapter);

        setUpIndicatorWidth(mTabLayout);
    }

    /**
     * 通过反射机制设置TabLayout指示器
     *
     * @param tabLayout TabLayout
     */
    private void setUpIndicatorWidth(final TabLayout tabLayout) {
        // Posting defers the resize until the work already queued on the UI thread has run, which
        // gives the tabs a chance to be measured.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // 拿到tabLayout的mTabStrip属性
                    LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
                    // The value 10 passed through AndroidUtils.toPx becomes the left and right
                    // margin of every tab.
                    int tabMargin = (int) AndroidUtils.toPx(tabLayout.getContext(), 10);
                    for (int i = 0; i < linearLayout.getChildCount(); i++) {
                        View child = linearLayout.getChildAt(i);
                        // The tab view's private mTextView field is read by reflection; if it is
                        // absent or a cast fails, the catch below ends the loop and the remaining
                        // tabs keep their layout.
                        Field textViewField = child.getClass().getDeclaredField("mTextView");
                        textViewField.setAccessible(true);
                        TextView textView = (TextView) textViewField.get(child);
                        // Padding is removed so that the tab's width equals exactly the text width
                        // set below.
                        child.setPadding(0, 0, 0, 0);
                        int width = textView.getWidth();
                        if (width == 0) { //未绘制完成,
                            // Zero specs mean UNSPECIFIED, so the measured width is the text's
                            // natural width, for example 96 px for a label that has not been laid
                            // out yet.
                            textView.measure(0, 0); //重新测量宽度
                            width = textView.getMeasuredWidth();
                        }
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                        // With a width of 96 and margins of 30, the tab takes 30 + 96 + 30 = 156
                        // px of the strip, and the indicator, which follows the tab view's bounds,
                        // spans only the 96.
                        params.width = width;
                        params.leftMargin = tabMargin;
                        params.rightMargin = tabMargin;
                        child.setLayoutParams(params);
                        child.invalidate();
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }


    /**
     * Copies the given list, so later changes to the caller's list do not change the page count;
     * getItem returns a new fragment on every call.
     */
    private static class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private final List<MomentContainerPageItem> mList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm, List<MomentContainerPageItem> list) {
            super(fm);
            mList.clear();
            mList.addAll(list);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions at or past the size throw with the size and position in the message;
            // negative ones fail inside List.get.
            if (position >= mList.size())
                throw new IndexOutOfBoundsException(
                        Utils.format("position[0, %d) = %d", mList.size(), position));
            final MomentContainerPageItem item = mList.get(position);
            if (item == null)
                throw new NullPointerException(
                        Utils.format("position[0, %d) = %d", mList.size(), position));
            Fragment fragment;
            // A null key throws NullPointerException from the string switch; "moment" and any
            // unknown key both give a B7_MomentFragment.
            switch (item.getKey()) {
                case "like":
                    fragment = B9_YouLikeFragment.newInstance();
                    break;
                case "moment":
                default:
                    fragment = B7_MomentFragment.newInstance();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Applies the same checks as getItem, so each label and its page come from one entry.
            if (position >= mList.size())
                throw new IndexOutOfBoundsException(
                        Utils.format("position[0, %d) = %d", mList.size(), position));
            final MomentContainerPageItem item = mList.get(position);
            if (item == null)
                throw new NullPointerException(
                        Utils.format("position[0, %d) = %d", mList.size(), position));
            return item.getTitle();
        }
    }

}
