/*
 * Home screen fragment: a collapsing app-bar header with search button, banner carousel,
 * navigation cards and partner entry sits above category tabs and a ViewPager, all inside
 * pull-to-refresh, with a failure view swapped in when the presenter reports a failed load.
 * onViewCreated injects the presenter, wires listeners in initView, then calls
 * presenter.onCreate(this). The presenter answers through showRefreshing, backToTop,
 * showNetworkFailedView and displayData. The app bar offset listener writes mCanScrollUp and the
 * refresh layout's intercept callback reads it, which ties pull-to-refresh to the header being
 * fully expanded.
 */
package com.mitara.ztq.android.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.mitara.ztq.android.GlideApp;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ZTApp;
import com.mitara.ztq.android.contact.IIndex;
import com.mitara.ztq.android.inject.component.ApplicationComponent;
import com.mitara.ztq.android.inject.component.DaggerIndexComponent;
import com.mitara.ztq.android.inject.module.IndexModule;
import com.mitara.ztq.android.model.Banner;
import com.mitara.ztq.android.model.BrandType;
import com.mitara.ztq.android.model.Category;
import com.mitara.ztq.android.model.IndexConfig;
import com.mitara.ztq.android.ui.activity.C2_SQSearchActivity;
import com.mitara.ztq.android.ui.activity.E4_RankingActivity;
import com.mitara.ztq.android.ui.activity.W1_WebActivity;
import com.mitara.ztq.android.ui.widget.BannerView;
import com.mitara.ztq.android.ui.widget.InterceptSwipeRefreshLayout;
import com.mitara.ztq.android.ui.widget.NavigationCardView;
import com.mitara.ztq.android.util.Utils;
import com.mitara.ztq.android.util.VPAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class IndexFragment extends BaseFragment implements IIndex.View,
        NavigationCardView.OnNavigationCardViewClickListener {
    /**
     * Page key given to analytics in both onResume and onPause, so each page start is closed under
     * the same name.
     */
    private static final String NAME = "Index";

    /**
     * Filled by injectDependencies through the index component; each use in this class checks it
     * for null first.
     */
    @Inject IIndex.Presenter mPresenter;

    // view
    @BindView(R.id.lw_fail_layout) View mNetworkFailedView;
    @BindView(R.id.lw_fail_reload) Button mReloadButton;
    @BindView(R.id.srl) InterceptSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ll_header) LinearLayout mHeaderView;
    @BindView(R.id.apl_head) AppBarLayout mAppBar;
    @BindView(R.id.ib_search) ImageButton mButtonSearch;
    @BindView(R.id.tabs) TabLayout mTabLayout;
    @BindView(R.id.tabs_divider) View mTabDivider;
    @BindView(R.id.viewpager) ViewPager mViewPager;
    @BindView(R.id.banner) BannerView mBannerView;
    @BindView(R.id.navigation_layout) LinearLayout mNavigationLayout;
    @BindView(R.id.navigation_ranking) NavigationCardView mNavigationRanking;
    @BindView(R.id.navigation_lowcost) NavigationCardView mNavigationLowCost;
    @BindView(R.id.partner_layout) LinearLayout mPartnerLayout;

    /**
     * True once the app bar has collapsed by any amount (offset below 0). The refresh layout's
     * intercept callback returns it as the child's ability to scroll up, so while the header is
     * partly scrolled away a downward swipe does not start a refresh.
     */
    private boolean mCanScrollUp = false;

    private static long INTERVAL_BANNER_SWITCH = 2 * 1000;

    private List<Banner> mBanners = new ArrayList<>(6);
    private PagerAdapter mBannerAdapter;

    /**
     * Builds the index component on top of the application-wide component held by the app object
     * and injects mPresenter; it needs getActivity() to be non-null, which holds while
     * onViewCreated runs.
     */
    private void injectDependencies() {
        ApplicationComponent ac = ((ZTApp) getActivity().getApplication()).getApplicationComponent();
        DaggerIndexComponent.builder()
                .applicationComponent(ac)
                .indexModule(new IndexModule())
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_index, container, false);
    }

    /**
     * Injects first so mPresenter exists, wires listeners next, and starts the presenter last, so
     * any callback it makes right away lands on configured widgets.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        injectDependencies();
        initView();
        if (mPresenter != null) {
            mPresenter.onCreate(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(NAME);
        mBannerView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(NAME);
        mBannerView.onPause();
    }

    private void initView() {
        mButtonSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), C2_SQSearchActivity.class);
                startActivity(intent);
            }
        });

        // 刷新监听
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mPresenter != null) {
                    mPresenter.refresh(true);
                }
            }
        });
        // Example: after scrolling the header up, verticalOffset is negative (say -120), so
        // mCanScrollUp is true and this returns true; once the header is back at offset 0 it
        // returns false and the swipe can refresh.
        mSwipeRefreshLayout.setCanChildScrollUpIntercept(new InterceptSwipeRefreshLayout.CanChildScrollUpIntercept() {
            @Override
            public boolean canScrollUp() {
                return mCanScrollUp;
            }
        });

        // 滑动监听
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                mCanScrollUp = verticalOffset < 0;
            }
        });

        // Tabs
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            // Each page change passes the new index to the presenter and then collapses the header
            // with animation, which also turns mCanScrollUp true and holds back pull-to-refresh
            // until the header is expanded again.
            @Override
            public void onPageSelected(int pos) {
                // 通知选中
                if (mPresenter != null) {
                    mPresenter.onTabSelectedChanged(pos);
                }
                // 收缩 header
                mAppBar.setExpanded(false, true);
            }
        });

        // banner
        mBannerAdapter = new VPAdapter<Banner>(mBanners) {
            @NonNull
            @Override
            protected View getView(ViewGroup parent, Banner data, int position) {
                // Each banner page is a new center-cropped ImageView loaded through Glide tied to
                // this fragment's lifecycle. Its click logs an analytics event carrying the URL
                // and opens that URL in the web activity; a null or empty URL makes the click do
                // nothing.
                ImageView v = new ImageView(parent.getContext());
                v.setScaleType(ImageView.ScaleType.CENTER_CROP);
                v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                GlideApp.with(IndexFragment.this).load(data.getImage()).into(v);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = data.getUrl();
                        if (url != null && !url.isEmpty()) {
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("url", url);
                            MobclickAgent.onEvent(getActivity(), "index_banner_click", map);
                            W1_WebActivity.start(getActivity(), url, "", true);
                        }
                    }
                });
                return v;
            }
        };
        mBannerView.setAdapter(mBannerAdapter);

        mPartnerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL comes from the tag on the partner layout itself; a missing tag, a
                // non-string tag, or a string that Utils.isHttpUrl rejects leaves the click
                // without effect.
                Object o = v.getTag();
                if (o != null && o instanceof String) {
                    String url = (String) o;
                    if (Utils.isHttpUrl(url)) {
                        goPartner(url);
                    }
                }
            }
        });

        // 加载失败
        mReloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the failure view before reloading so the refresh layout is shown again,
                // and calls refresh(false) where the swipe gesture passes true.
                showNetworkFailedView(false);
                if (mPresenter != null) {
                    mPresenter.refresh(false);
                }
            }
        });

    }

    private void goPartner(String url) {
        W1_WebActivity.start(getActivity(), url);
    }

    @Override
    public void displayData(List<Category> mainList, final IndexConfig config) {
    }

    @Override
    public void showRefreshing(boolean show) {
        mSwipeRefreshLayout.setRefreshing(show);
    }

    @Override
    public void backToTop() {
        // Expanding to offset 0 also drives mCanScrollUp back to false, so pull-to-refresh works
        // again after returning to the top.
        mAppBar.setExpanded(true, true);
    }

    /**
     * Tab pager adapter that copies the categories at construction, so later edits to the caller's
     * list change neither the count nor the titles. Each page is a new
     * B2_IndexSubGoodsListFragment for that category's id, titled with its name; as a state
     * adapter it may destroy distant page fragments and keep only their saved state.
     */
    static class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Category> mList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm, List<Category> categories) {
            super(fm);
            mList.clear();
            mList.addAll(categories);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions at or past the size throw with both numbers in the message, e.g. position
            // 5 with 3 categories; negative positions reach List.get, which throws its own
            // IndexOutOfBoundsException.
            if (position >= mList.size()) {
                throw new IndexOutOfBoundsException(Utils.format("position[0, %d) = %d", mList.size(), position));
            }
            return B2_IndexSubGoodsListFragment.newInstance(mList.get(position).getCategory_id());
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

    @Override
    public void onDestroyView() {
        // The presenter is released before super.onDestroyView, while this fragment's views still
        // exist.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void showNetworkFailedView(boolean show) {
        // Exactly one of the two is visible after the call: the failure view takes the place of
        // the whole refresh layout.
        super.showNetworkFailedView(show);
        if (show) {
            mSwipeRefreshLayout.setVisibility(View.GONE);
            mNetworkFailedView.setVisibility(View.VISIBLE);
        } else {
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            mNetworkFailedView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNavigationCardViewClick(NavigationCardView view, NavigationCardView.NavigationType type, String title, String url) {
        // Both cards open the ranking activity with the card's title and differ only in the
        // analytics event and the BrandType passed (TODAY for low cost, BRAND for ranking); any
        // other type and the url argument are ignored.
        switch (type) {
            case UltraLowCost:
                MobclickAgent.onEvent(getActivity(), "index_ultralowcost_click");
                E4_RankingActivity.start(getActivity(),title, BrandType.TODAY.getType());
                break;
            case Ranking:
                MobclickAgent.onEvent(getActivity(), "index_ranking_click");
                E4_RankingActivity.start(getActivity(),title, BrandType.BRAND.getType());
                break;
        }
    }
}
