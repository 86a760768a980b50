/*
 * Shows a refreshable list of editor recommendations on top of ListFragment, which asks this class
 * for its adapter, presenter, title and back-button choice. Each row loads a picture, shows a
 * title and subtitle, and opens the item's goods-list URL in W1_WebActivity when tapped. Two
 * settings, the in-home flag and the title, start in the arguments Bundle from newInstance and are
 * carried through saved state. handleArgs both writes and reads them, so the same two keys are
 * used in both directions.
 */
package com.mitara.ztq.android.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mitara.ztq.android.GlideApp;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ZTApp;
import com.mitara.ztq.android.contact.IF_List;
import com.mitara.ztq.android.inject.component.ApplicationComponent;
import com.mitara.ztq.android.model.EditorRecommend;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.presenter.B6_EditorRecommendPresenter;
import com.mitara.ztq.android.ui.activity.W1_WebActivity;
import com.mitara.ztq.android.ui.widget.RvAdapter;
import com.mitara.ztq.android.ui.widget.RvHolder;
import com.mitara.ztq.android.ui.widget.SimpleRvAdapter;
import com.mitara.ztq.android.util.Utils;

import java.util.List;

public class B6_EditorRecommendFragment extends ListFragment<EditorRecommend> {

    /**
     * These keys are shared by newInstance, the write branch of handleArgs and its read branch.
     */
    private static final String TITLE = "title";
    private static final String IN_HOME = "in_home";
    private String mTitle;
    /**
     * Stays false until a Bundle is read, and while false the back button is shown.
     */
    private boolean mInHome = false;

    public static B6_EditorRecommendFragment newInstance(boolean inHome, String title) {
        Bundle args = new Bundle();
        args.putBoolean(IN_HOME, inHome);
        args.putString(TITLE, title);
        B6_EditorRecommendFragment fragment = new B6_EditorRecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The arguments are read before super.onCreateView, so mTitle and mInHome are set before
        // the base class builds the view and may ask for the title or back button.
        handleArgs(Utils.nullElse(savedInstanceState, getArguments()), false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Returns no item decoration, so this class adds no dividers between rows.
        return null;
    }

    @Override
    protected RvAdapter createAdapter(List<EditorRecommend> dataList) {
        return new SimpleRvAdapter<EditorRecommend>(dataList, R.layout.item_editor_recommend) {

            @Override
            public void bindView(RvHolder holder, final EditorRecommend recommend) {
                RvHolder.Helper helper = holder.getHelper();
                final ImageView iv_goods_img = (ImageView) helper.getView(R.id.iv_goods_img);
                // The image loads asynchronously by URL, with loading_large shown until it
                // arrives.
                GlideApp.with(iv_goods_img.getContext())
                        .load(recommend.getGoodsPicUrl())
                        .placeholder(R.drawable.loading_large)
                        .into(iv_goods_img);
                helper.setText(R.id.tv_goods_title, recommend.getTitle())
                        .setText(R.id.tv_goods_sub_title, recommend.getSubTitle());
                View root = helper.getView(R.id.root);
                // The URL is captured at bind time, so a tap opens the URL of the item bound at
                // that moment. Rebinding the holder to another item sets a new listener.
                final String url = recommend.getGoodsListUrl();
                root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        W1_WebActivity.start(getActivity(), url);
                    }
                });
            }
        };
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written after super into the same outState, so both values come back through
        // onCreateView or onViewStateRestored.
        handleArgs(outState, true);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Re-reads the two values after a restore, in case the view state was restored after
        // onCreateView had read them.
        handleArgs(Utils.nullElse(savedInstanceState, getArguments()), false);
    }

    @Override
    protected boolean showBackButton() {
        // In-home instances hide the back button; standalone ones show it.
        return !mInHome;
    }

    @Override
    protected boolean refreshable() {
        return true;
    }

    @Override
    protected CharSequence getTitle() {
        return Utils.nullElse(mTitle, getString(R.string.editor_recommend));
    }

    @Override
    protected IF_List.Presenter<EditorRecommend> getPresenter() {
        // Builds a new presenter with the application-wide ApiService each time it is asked.
        // getActivity is used unchecked, so the fragment must be attached when this runs.
        Activity activity = getActivity();
        ZTApp app = (ZTApp) activity.getApplication();
        ApplicationComponent component = app.getApplicationComponent();
        ApiService apiService = component.getApiService();
        return new B6_EditorRecommendPresenter(apiService);
    }

    private void handleArgs(Bundle bundle, boolean export) {
        // Export writes the current values into the Bundle, which must then be non-null. When
        // reading, a null Bundle leaves both fields unchanged, and missing or null values fall
        // back to false and the editor_recommend string. So newInstance(true, null) gives mInHome
        // true and the default title.
        if (export) {
            bundle.putBoolean(IN_HOME, mInHome);
            bundle.putString(TITLE, mTitle);
        } else if (bundle != null) {
            mInHome = bundle.getBoolean(IN_HOME, false);
            mTitle = bundle.getString(TITLE, getString(R.string.editor_recommend));
        }
    }
}
