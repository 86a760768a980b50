/*
 * Shows welfare types as tabs over a ViewPager, with one child E6_WelfareFragment page for each
 * type. onViewCreated injects the presenter through Dagger, installs an adapter, ties the tabs to
 * the pager, and then hands this view to the presenter. The presenter later calls
 * refreshWelfareTypes, which copies the list into mTypes and installs a fresh adapter. The adapter
 * reads mTypes directly for the page count, titles and pages, so that list is the state shared
 * between the refresh call and the pager. onDestroyView releases the presenter before the view is
 * torn down.
 */
package com.mitara.ztq.android.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ZTApp;
import com.mitara.ztq.android.contact.IF_E5_WelfareType;
import com.mitara.ztq.android.inject.component.DaggerE5_WelfareTypesComponent;
import com.mitara.ztq.android.inject.module.E5_WelfareTypesModule;
import com.mitara.ztq.android.model.WelfareType;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class E5_WelfareTypesFragment extends BaseFragment implements IF_E5_WelfareType.View {

    @Inject
    IF_E5_WelfareType.Presenter mPresenter;
    @BindView(R.id.tl_welfare_types)
    TabLayout mTabLayout;
    @BindView(R.id.vp_fragments)
    ViewPager mViewPager;

    /**
     * Read live by the adapter; each entry maps to one tab and one page, in the same order.
     */
    private List<WelfareType> mTypes = new ArrayList<>();
    private PagerAdapter mAdapter;


    /**
     * An empty public constructor lets the framework re-create the fragment after process death.
     */
    public E5_WelfareTypesFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_e5_welfare_types, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before the presenter is used below, since injection is what fills mPresenter.
        injectDependencies();
        // The child fragment manager keeps the page fragments nested inside this fragment's
        // lifecycle.
        mAdapter = new WelfareViewPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Jumps straight to the tapped tab's page, because smooth scrolling is off.
                mViewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Guarded so the view still shows, with no pages, if injection left no presenter.
        if (mPresenter != null) {
            mPresenter.onCreate(this);
        }
    }

    private void injectDependencies() {
        ZTApp app = (ZTApp) getActivity().getApplication();
        DaggerE5_WelfareTypesComponent.builder()
                .applicationComponent(app.getApplicationComponent())
                .e5_WelfareTypesModule(new E5_WelfareTypesModule())
                .build()
                .inject(this);
    }

    @Override
    public void refreshWelfareTypes(List<WelfareType> types) {
        // An empty list leaves no pages. A new adapter makes the pager, and the tabs tied to it,
        // rebuild from the new contents, with no saved state of the old pages.
        mTypes.clear();
        // types must not be null; addAll throws on a null list.
        mTypes.addAll(types);
        mAdapter = new WelfareViewPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroyView();
    }

    /**
     * FragmentStatePagerAdapter destroys page fragments that leave the offscreen window and keeps
     * only their saved state.
     */
    private class WelfareViewPagerAdapter extends FragmentStatePagerAdapter {
        WelfareViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // position runs from 0 to size − 1; with types [A, B], tab 1 is titled with B's name.
            return mTypes.get(position).getName();
        }

        @Override
        public Fragment getItem(int position) {
            // A new page fragment is built per position from the matching type, so position 1
            // shows the second type's welfare list.
            return E6_WelfareFragment.newInstance(mTypes.get(position));
        }

        @Override
        public int getCount() {
            return mTypes.size();
        }
    }
}
