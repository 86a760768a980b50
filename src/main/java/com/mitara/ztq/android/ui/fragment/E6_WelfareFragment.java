/*
 * Lists the welfare items of one welfare type, building on ListFragment<Welfare> for loading,
 * refreshing and display. newInstance stores only the type's id in the arguments. handleArgs
 * copies it into mWelfareId when the view is created or restored, and writes it back when state is
 * saved, so getWelfareId returns the same id after re-creation. getPresenter builds an
 * E6_WelfarePresenter over the app's ApiService. createAdapter binds each Welfare to an item row
 * whose click opens its url, and the welfare's open type picks how.
 */
package com.mitara.ztq.android.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ZTApp;
import com.mitara.ztq.android.contact.IF_E6_WelfareList;
import com.mitara.ztq.android.contact.IF_List;
import com.mitara.ztq.android.inject.component.ApplicationComponent;
import com.mitara.ztq.android.model.Welfare;
import com.mitara.ztq.android.model.WelfareType;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.presenter.E6_WelfarePresenter;
import com.mitara.ztq.android.ui.activity.W1_WebActivity;
import com.mitara.ztq.android.ui.widget.RvAdapter;
import com.mitara.ztq.android.ui.widget.RvHolder;
import com.mitara.ztq.android.ui.widget.SimpleRvAdapter;
import com.mitara.ztq.android.util.AliBCUtil;
import com.mitara.ztq.android.util.AndroidUtils;
import com.mitara.ztq.android.util.Utils;

import java.util.List;

public class E6_WelfareFragment extends ListFragment<Welfare> implements IF_E6_WelfareList.View {

    /**
     * One key serves both the arguments bundle and the saved-state bundle, so handleArgs can read
     * either.
     */
    private static final String KEY_ID = "welfare_id";
    private int mWelfareId;

    public static E6_WelfareFragment newInstance(WelfareType type) {
        E6_WelfareFragment fragment = new E6_WelfareFragment();
        Bundle args = new Bundle();
        // Only the numeric id is kept; the WelfareType object itself is not stored in the
        // arguments.
        args.putInt(KEY_ID, type.getId());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The id is set before super.onViewCreated runs the base list setup, reading from
        // whichever bundle Utils.nullElse returns.
        handleArgs(Utils.nullElse(savedInstanceState, getArguments()), false);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written after the base class saves its own state, into the same bundle.
        handleArgs(outState, true);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Reloads the id from the restored bundle, so it matches what onSaveInstanceState wrote.
        handleArgs(Utils.nullElse(savedInstanceState, getArguments()), false);
    }

    @Override
    protected RvAdapter createAdapter(List<Welfare> welfares) {
        return new SimpleRvAdapter<Welfare>(welfares, R.layout.item_welfare) {
            @Override
            public void bindView(RvHolder holder, final Welfare welfare) {
                RvHolder.Helper helper = holder.getHelper();
                ImageView imageView = (ImageView) helper.getView(R.id.iv_pic);
                // Glide ties the image request to the ImageView it loads into.
                Glide.with(imageView).load(welfare.getPicUrl()).into(imageView);
                helper.setText(R.id.tv_content, welfare.getContent())
                        .setText(R.id.tv_welfare_name, welfare.getName())
                        .setText(R.id.tv_welfare_title, welfare.getTitle());
                // Copied into final locals so the click listener can capture this item's values.
                final int openType = welfare.getOpenType();
                final String url = welfare.getUrl();
                View root = helper.getView(R.id.root);
                // Rows with no view under R.id.root get no click handling.
                if(root != null) {
                    root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The per-type handling runs only when AliBCUtil.preprocessAdUrl
                            // returns false for the url.
                            if(!AliBCUtil.preprocessAdUrl(getActivity(), url)) {
                                // Open type 2 opens the url in the in-app web activity and 3 in
                                // the system browser; any other value does nothing on click.
                                switch (openType) {
                                    case 2:
                                        W1_WebActivity.start(getActivity(), url);
                                        break;
                                    case 3:
                                        AndroidUtils.startForSystemBrowser(getActivity(), url);
                                        break;
                                }
                            }
                        }
                    });
                }
            }
        };
    }

    @Override
    protected CharSequence getTitle() {
        // No title is supplied to the base list screen.
        return null;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // No item decoration is added between rows.
        return null;
    }

    @Override
    protected IF_List.Presenter<Welfare> getPresenter() {
        // Each call builds a new presenter over the application component's ApiService.
        ApplicationComponent component = ((ZTApp) getActivity().getApplication()).getApplicationComponent();
        ApiService apiService = component.getApiService();
        return new E6_WelfarePresenter(apiService);
    }

    @Override
    protected boolean refreshable() {
        return true;
    }

    @Override
    protected boolean showBackButton() {
        return false;
    }

    @Override
    public int getWelfareId() {
        return mWelfareId;
    }

    /**
     * With isSave true it writes mWelfareId into args; otherwise it reads it back. getInt returns
     * 0 when the key is absent, and args must not be null.
     */
    private void handleArgs(Bundle args, boolean isSave) {
        if(isSave) {
            args.putInt(KEY_ID, mWelfareId);
        } else {
            mWelfareId = args.getInt(KEY_ID);
        }
    }
}
