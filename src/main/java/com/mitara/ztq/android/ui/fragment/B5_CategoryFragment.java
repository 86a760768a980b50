/*
 * Shows a two-pane category browser: a ListView of category names, and beside it a
 * CategoryDetailRecyclerView of per-category content. The presenter fills both panes from one list
 * through displayData. Dependencies are injected and listeners wired in onViewCreated before the
 * presenter's onCreate runs, so any callback from onCreate finds the views ready. The panes stay
 * matched by index. Tapping a name moves the detail list to that index. Scrolling the detail list
 * reports a position, and that row is checked and centred in the name list. The reload button
 * hides the failure view and asks the presenter to refresh. In onDestroyView the presenter is
 * released before the base class tears down.
 */
package com.mitara.ztq.android.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ZTApp;
import com.mitara.ztq.android.contact.IF_B5_Category;
import com.mitara.ztq.android.inject.component.ApplicationComponent;
import com.mitara.ztq.android.inject.component.DaggerB5_CategoryComponent;
import com.mitara.ztq.android.inject.module.B5_CategoryModule;
import com.mitara.ztq.android.model.Category;
import com.mitara.ztq.android.ui.activity.C2_SQSearchActivity;
import com.mitara.ztq.android.ui.adapter.B5_CategoryGalleryListAdapter;
import com.mitara.ztq.android.ui.widget.CategoryDetailRecyclerView;
import com.mitara.ztq.android.util.LVBaseAdapter;
import com.mitara.ztq.android.util.LVHolder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class B5_CategoryFragment extends BaseFragment implements IF_B5_Category.View {

    /**
     * Set by injectDependencies. Every use in this class checks it for null first, so a failed or
     * skipped injection only disables presenter calls.
     */
    @Inject
    IF_B5_Category.Presenter mPresenter;
    /**
     * The list adapter is built over this list. displayData clears and refills this same instance
     * instead of replacing it, so the adapter's reference stays the one that changes.
     */
    private List<Category> mCategories = new ArrayList<>(20);
    private LVBaseAdapter<Category> mCategoryAdapter;
    private B5_CategoryGalleryListAdapter mCategoryGalleryListAdapter;

    /**
     * These view fields are filled from the inflated layout by the matching view binding and set
     * back to null by its unbind, so they are usable only between those two points.
     */
    @BindView(R.id.lw_fail_layout)
    View mNetworkFailedView;
    @BindView(R.id.lw_fail_reload)
    Button mReloadButton;
    @BindView(R.id.b5_category_main)
    View mContentMain;
    @BindView(R.id.fl_search)
    FrameLayout mSearchButton;
    @BindView(R.id.b5_category_list)
    ListView mCategoryListView;
    @BindView(R.id.b5_category_sublist)
    CategoryDetailRecyclerView mCategorySubListView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_b5_category, container, false);
    }

    @Override
    public void showNetworkFailedView(boolean show) {
        super.showNetworkFailedView(show);
        // The content and the failure view are switched together, so after each call exactly one
        // of them is visible.
        if(show) {
            mContentMain.setVisibility(View.GONE);
            mNetworkFailedView.setVisibility(View.VISIBLE);
        } else {
            mContentMain.setVisibility(View.VISIBLE);
            mNetworkFailedView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must run first, because the onCreate call below reads mPresenter.
        injectDependencies();
        initView();
        if(mPresenter != null) {
            mPresenter.onCreate(this);
        }
    }

    private void injectDependencies() {
        // Gets the application-wide component through the ZTApp application object, then builds a
        // fresh per-fragment component with a new module on every call.
        ApplicationComponent applicationComponent = ((ZTApp)getActivity().getApplication()).getApplicationComponent();
        DaggerB5_CategoryComponent.builder()
                .applicationComponent(applicationComponent)
                .b5_CategoryModule(new B5_CategoryModule())
                .build()
                .inject(this);
    }

    private void initView() {
        mSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the search screen with an empty query string.
                C2_SQSearchActivity.start(getActivity(), "");
            }
        });

        initCategoryListView(mCategoryListView);

        mCategorySubListView.init();
        mCategoryGalleryListAdapter = new B5_CategoryGalleryListAdapter(getActivity());
        mCategorySubListView.setAdapter(mCategoryGalleryListAdapter);
        // Keeps the name list in step with the detail list: each new position reported by the
        // detail list is centred and checked at the same index in the name list.
        mCategorySubListView.setScrollPositionChangedListener(new CategoryDetailRecyclerView.onScrollPositionChangedListener() {
            @Override
            public void onScrollPostionChanged(CategoryDetailRecyclerView view, final int postion) {
                // post defers the scroll to the ListView's message queue, so it runs after the
                // detail list's scroll callback has returned rather than inside it.
                mCategoryListView.post(new Runnable() {
                    @Override
                    public void run() {
                        smoothScrollCheckedItemToCenter(mCategoryListView, postion, true);
                    }
                });
            }
        });

        mReloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the failure view before refreshing, so the content area is visible again
                // while the new request is in flight.
                showNetworkFailedView(false);
                if(mPresenter != null) {
                    mPresenter.refresh();
                }
            }
        });
    }

    private void initCategoryListView(final ListView listView) {
        // Each row shows only the category name, bound into the cell's ctv_category view.
        mCategoryAdapter = new LVBaseAdapter<Category>(mCategories, R.layout.layout_b5_category_list_cell) {
            @Override
            public void bindView(LVHolder holder, Category category) {
                holder.setText(R.id.ctv_category, category.getCategory_name());
            }
        };
        listView.setAdapter(mCategoryAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes false, so no setItemChecked call is made here. The tapped index is then
                // sent to the detail list, so both panes show the same category.
                smoothScrollCheckedItemToCenter(listView, position, false);
                mCategorySubListView.smoothMoveToPosition(position);
            }
        });
        // Checks row 0 before any data arrives, so the first category shows as selected once
        // displayData fills the list.
        listView.setItemChecked(0, true);
    }

    // Scrolls so that the given position moves toward the middle of the visible range
    private void smoothScrollCheckedItemToCenter(ListView list, int toPosition, boolean autoScroll) {
        // Midpoint of the visible rows, using integer division. With rows 10 to 20 visible,
        // currentP is 10 + 10/2 = 15. For toPosition 3, scrollCount is -12, so
        // smoothScrollByOffset moves up by 12 rows.
        int currentP = list.getFirstVisiblePosition() + (list.getLastVisiblePosition() - list.getFirstVisiblePosition())/2;
        int scrollCount = toPosition - currentP;
        list.smoothScrollByOffset(scrollCount);
        // Only the detail-list callback passes true. No tap happened on that path, so the row has
        // to be checked explicitly.
        if (autoScroll)
            list.setItemChecked(toPosition, true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The presenter is told first, while the views are still attached, and only then does the
        // base class tear the view down.
        if(mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void displayData(List<Category> categories) {
        // Both adapters get the same categories, so position i in the name list and position i in
        // the detail list refer to the same Category. An empty list clears both panes.
        mCategories.clear();
        mCategories.addAll(categories);
        mCategoryAdapter.notifyDataSetChanged();

        mCategoryGalleryListAdapter.setAdapterData(categories);
        mCategoryGalleryListAdapter.notifyDataSetChanged();
    }

}
