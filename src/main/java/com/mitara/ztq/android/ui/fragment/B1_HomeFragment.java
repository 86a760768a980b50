/*
 * The home screen: a header with the user's avatar, VIP badge and a search entry, a tab strip
 * bound to a ViewPager with one page per category, a four-column "all channels" grid that opens
 * over the page behind a mask, and a network-failure overlay. onViewCreated injects the presenter,
 * wires every listener in initView, then hands the fragment to the presenter through
 * onCreate(this). Touches on tabs, channels, the avatar and the reload button are forwarded to the
 * presenter, and the IF_B1_Home.View methods below apply state back to the widgets. Each presenter
 * call is guarded by a null check.
 */
package com.mitara.ztq.android.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.mitara.ztq.android.GlideApp;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.RxBus;
import com.mitara.ztq.android.ZTApp;
import com.mitara.ztq.android.contact.IF_B1_Home;
import com.mitara.ztq.android.event.ChangeToMePageEvent;
import com.mitara.ztq.android.inject.component.ApplicationComponent;
import com.mitara.ztq.android.inject.component.DaggerB1_HomeComponent;
import com.mitara.ztq.android.inject.module.B1_HomeModule;
import com.mitara.ztq.android.model.Category;
import com.mitara.ztq.android.ui.activity.A7_SignInActivity;
import com.mitara.ztq.android.ui.activity.C2_SQSearchActivity;
import com.mitara.ztq.android.ui.adapter.B1_HomeAllChannelListAdapter;
import com.mitara.ztq.android.ui.widget.IndexExpandMoreButton;
import com.mitara.ztq.android.util.GlideCircleTransform;
import com.mitara.ztq.android.util.RvOnItemClickListener;
import com.mitara.ztq.android.util.Utils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class B1_HomeFragment extends BaseFragment implements IF_B1_Home.View {

    /**
     * Full-screen overlay shown by showNetworkFailedView; its empty click handler in initView
     * stops touches from reaching the views beneath it.
     */
    @BindView(R.id.lw_fail_layout)
    View mNetworkFailedView;
    @BindView(R.id.lw_fail_reload)
    Button mButtonReload;

    @BindView(R.id.b1_home_header)
    RelativeLayout mHomeHeader;
    @BindView(R.id.user_avatar)
    ImageView mUserAvatar;
    @BindView(R.id.user_vp)
    ImageView mUserVp;
    @BindView(R.id.fl_search)
    FrameLayout mSearchButton;
    @BindView(R.id.b1_home_tabs)
    TabLayout mTabLayout;
    /**
     * Its checked state is the single switch for the all-channel panel: the listener forwards it
     * to expandAllChannel, and both the mask tap and onSelectedChannelChanged uncheck it.
     */
    @BindView(R.id.b1_home_tab_expand_more)
    IndexExpandMoreButton mButtonTabExpandMore;
    //* 全部频道
    @BindView(R.id.b1_home_all_channel_top_layout)
    LinearLayout mAllChannelTopLayout;
    //* 阻止用户操作的遮罩
    @BindView(R.id.b1_home_mask)
    View mMaskView;
    @BindView(R.id.b1_home_all_channel_recyclerview)
    RecyclerView mAllChannelRecyclerView;
    /**
     * Created in initView, so it stays null until onViewCreated has run.
     */
    private B1_HomeAllChannelListAdapter mListAdapter;

    @BindView(R.id.b1_home_viewpager)
    ViewPager mViewPager;

    /**
     * Set by injectDependencies in onViewCreated; until then it is null, which is why every use
     * checks it first.
     */
    @Inject IF_B1_Home.Presenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_b1_home_ex, container, false);
    }

    @Override
    public void showNetworkFailedView(boolean show) {
        super.showNetworkFailedView(show);
        if (show) {
            mNetworkFailedView.setVisibility(View.VISIBLE);
        } else {
            mNetworkFailedView.setVisibility(View.GONE);
        }
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: injection must come before onCreate(this) so mPresenter is set, and
        // initView must come before it so the adapter and listeners exist before the presenter can
        // push data.
        injectDependencies();
        initView();

        if (mPresenter != null) {
            mPresenter.onCreate(this);
        }
    }

    @Override public void onResume() {
        super.onResume();
        // Refreshes with false on every resume; the reload button passes true instead.
        if (mPresenter != null) { mPresenter.refresh(false); }
    }

    private void injectDependencies() {
        // Casts the Application to ZTApp, so the app must run with ZTApp as its Application class
        // or this throws ClassCastException.
        ApplicationComponent applicationComponent = ((ZTApp) getActivity().getApplication()).getApplicationComponent();
        DaggerB1_HomeComponent.builder()
                .applicationComponent(applicationComponent)
                .b1_HomeModule(new B1_HomeModule())
                .build()
                .inject(this);
    }

    private void initView() {
        mSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                C2_SQSearchActivity.start(getActivity(), "");
            }
        });
        mUserAvatar.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (mPresenter != null) {
                    mPresenter.onUserAvatarClick();
                }
            }
        });

        // Ties the tabs to the pager, so the tabs are rebuilt from getPageTitle whenever
        // displayData sets a new adapter.
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override public void onPageSelected(int position) {
                if (mPresenter != null) {
                    mPresenter.onTabSelectedChanged(position);
                }
            }

            @Override public void onPageScrollStateChanged(int state) {
            }
        });

        // 屏蔽与网络异常图层的触摸时间
        mNetworkFailedView.setOnClickListener(new View.OnClickListener() {
            // Intentionally empty: consuming the click keeps the content under the overlay from
            // reacting.
            @Override public void onClick(View view) { }
        });
        // 网络异常时重新加载
        mButtonReload.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // The overlay is hidden before the forced refresh starts, so the page underneath
                // is visible while reloading.
                showNetworkFailedView(false);
                if (mPresenter != null) {
                    mPresenter.refresh(true);
                }
            }
        });

        // 屏蔽掉全部频道列表上方的空白区域
        mAllChannelTopLayout.setOnClickListener(new View.OnClickListener() {
            // Empty handler consumes taps on the blank area above the channel grid so they do not
            // fall through.
            @Override public void onClick(View view) {
            }
        });
        // 展开和折叠全部频道
        mButtonTabExpandMore.setOnCheckedChangeListener(new IndexExpandMoreButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(IndexExpandMoreButton button, boolean isChecked) {
                if (mPresenter != null) {
                    mPresenter.expandAllChannel(isChecked);
                }
            }
        });
        // 阻止用户在展开全部频道的时候，操作其他对象
        mMaskView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // Tapping outside the grid unchecks the expand button, the same state the user
                // toggles to close the channel panel.
                mButtonTabExpandMore.setChecked(false);
            }
        });

        // 初始化全部频道列表
        mAllChannelRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        mListAdapter = new B1_HomeAllChannelListAdapter(getActivity());
        mAllChannelRecyclerView.setAdapter(mListAdapter);
        // 频道列表项单击事件
        mListAdapter.setOnRvItemClickListener(new RvOnItemClickListener<Category>() {
            @Override public void onRvItemClick(View view, int position, Category category) {
                if (mPresenter != null) {
                    // Only the index is passed; the Category argument is not used here.
                    mPresenter.onChannelSelected(position);
                }
            }
        });
    }

    @Override public void onDestroyView() {
        // The presenter is torn down before the superclass destroys the view.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void displayData(List<Category> list) {
        // A null or empty list is ignored, so the previous adapter, or none, stays on the pager.
        if (list == null || list.isEmpty()) { return; }

        // A new adapter is built on every call, and the child fragment manager is used because the
        // pages are fragments nested in this one.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager(), list);
        mViewPager.setAdapter(adapter);
    }

    @Override
    public String getFirstPageName() {
        return getString(R.string.index_tab_first);
    }

    @Override
    public void onExpandAllChannel(List<Category> list, boolean expand) {
        // The tab strip is made INVISIBLE rather than GONE, so it keeps its space and the header
        // layout does not shift while the panel is open.
        if (expand) {
            // 首选显示的项不显示
            mTabLayout.setVisibility(View.INVISIBLE);
            // 全部列表左上角的显示
            mAllChannelTopLayout.setVisibility(View.VISIBLE);
            // 遮罩，阻止用户操作
            mMaskView.setVisibility(View.VISIBLE);
            // 更新全部频道列表
            mAllChannelRecyclerView.setVisibility(View.VISIBLE);
            // The grid's data is replaced on each expand, and notifyDataSetChanged redraws every
            // item.
            mListAdapter.setAdapterData(list);
            mListAdapter.notifyDataSetChanged();
        } else {
            // Collapsing only hides the panel; the adapter keeps its last list until the next
            // expand.
            mTabLayout.setVisibility(View.VISIBLE);
            mAllChannelTopLayout.setVisibility(View.GONE);
            mMaskView.setVisibility(View.GONE);
            mAllChannelRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSelectedChannelChanged(int position, boolean smoothScroll) {
        // 需要动画改变选中的位置
        if (smoothScroll) {
            // Only a smooth change moves the pager, e.g. (3, true) selects page 3 and closes the
            // panel, while (3, false) just closes the panel.
            mViewPager.setCurrentItem(position);
        }
        mButtonTabExpandMore.setChecked(false);
    }

    @Override
    public void displayUserInfo(boolean loggedIn, String avatarUrl, int vipLevel) {
        if (loggedIn) {
            Context context = getContext();
            // The remote avatar is loaded only when a context exists and the URL is non-empty; a
            // failed load shows the default avatar through error().
            if (context != null && avatarUrl != null && !avatarUrl.isEmpty()) {
                GlideApp.with(context)
                        .load(avatarUrl)
                        .transform(new GlideCircleTransform(getActivity()))
                        .error(R.drawable.avatar_default)
                        .into(mUserAvatar);
            } else {
                // With no usable URL, the default image is still cropped to a circle so it matches
                // the remote avatar's shape.
                GlideApp.with(this)
                        .load(R.drawable.avatar_default)
                        .transform(new CircleCrop())
                        .into(mUserAvatar);
            }
            // The badge is made visible first, then the default branch hides it again for
            // unsupported levels.
            mUserVp.setVisibility(View.VISIBLE);
            // Levels 1 to 4 each pick a badge drawable; any other value, such as 0 or 5, hides the
            // badge.
            switch (vipLevel) {
                case 1: mUserVp.setImageResource(R.drawable.vp_one); break;
                case 2: mUserVp.setImageResource(R.drawable.vp_two); break;
                case 3: mUserVp.setImageResource(R.drawable.vp_three); break;
                case 4: mUserVp.setImageResource(R.drawable.vp_four); break;
                default: mUserVp.setVisibility(View.GONE); break;
            }
        } else {
            GlideApp.with(this)
                    .load(R.drawable.avatar_default)
                    .transform(new CircleCrop())
                    .into(mUserAvatar);
            // A logged-out user always gets the default circular avatar and no badge.
            mUserVp.setVisibility(View.GONE);
        }
    }

    @Override
    public void toMePage() {
        // The fragment does not navigate here; it posts ChangeToMePageEvent on RxBus, and any
        // subscriber to that event performs the switch.
        RxBus.getInstance().post(new ChangeToMePageEvent());
    }

    @Override
    public void toLoginPage() {
        startActivity(new Intent(getActivity(), A7_SignInActivity.class));
    }

    /**
     * The pager adapter: page 0 is always B2_IndexFragment, and every later page is a sub-goods
     * list built from its category's id. FragmentStatePagerAdapter may destroy off-screen page
     * fragments and keep only their saved state.
     */
    static class ViewPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * The adapter keeps its own list, so later changes to the caller's list do not change the
         * page count.
         */
        private final List<Category> mList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm, @NonNull List<Category> list) {
            super(fm);
            mList.clear();
            mList.addAll(list);
        }

        @Override
        public Fragment getItem(int position) {
            // Only the upper bound is checked; with 5 categories, position 5 throws here, while a
            // negative position fails later inside mList.get.
            if (position >= mList.size()) {
                throw new IndexOutOfBoundsException(Utils.format("position[0, %d) = %d", mList.size(), position));
            }

            Fragment fragment = null;
            // The first category's id is never used; only its name still titles the first tab
            // through getPageTitle.
            if (position == 0) {
                fragment = new B2_IndexFragment();
            } else {
                fragment = B2_IndexSubGoodsListFragment.newInstance(mList.get(position).getCategory_id());
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position >= mList.size()) {
                throw new IndexOutOfBoundsException(Utils.format("position[0, %d) = %d", mList.size(), position));
            }

            return mList.get(position).getCategory_name();
        }
    }
}
