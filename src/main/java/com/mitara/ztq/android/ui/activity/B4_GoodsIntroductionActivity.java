/*
 * Shows a goods introduction either as a scrollable list of images or as a web page. One of the
 * two start overloads puts an image list or a non-empty URL into the intent. onCreate reads the
 * URL extra, records the choice in mIsWebViewMode, and hands the URL or the image list to the
 * injected presenter. The view callbacks onDisplayData and onDisplayIntroPage make the list or the
 * web view visible. The back-to-top button scrolls whichever one the mode says is showing.
 */
package com.mitara.ztq.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ZTApp;
import com.mitara.ztq.android.contact.IF_B4_GoodsIntroduction;
import com.mitara.ztq.android.inject.component.ApplicationComponent;
import com.mitara.ztq.android.inject.component.DaggerB4_GoodsIntroductionComponent;
import com.mitara.ztq.android.inject.module.B4_GoodsIntroductionModule;
import com.mitara.ztq.android.ui.adapter.B4_GoodsIntroductionAdapter;
import com.mitara.ztq.android.ui.widget.FastScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class B4_GoodsIntroductionActivity extends BaseExActivity implements IF_B4_GoodsIntroduction.View {

    @Inject
    IF_B4_GoodsIntroduction.Presenter mPresenter;

    @BindView(R.id.tb_title)
    Toolbar mTitleBar;
    @BindView(R.id.tv_title)
    TextView mTilteView;

    @BindView(R.id.goods_introduction_apl_head)
    AppBarLayout mAppBar;
    @BindView(R.id.goods_introduction_scrollview)
    NestedScrollView mScrollView;
    @BindView(R.id.goods_introduction_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.goods_introduction_webview)
    WebView mWebView;
    @BindView(R.id.back_top_button)
    ImageView mBackTopButton;

    private B4_GoodsIntroductionAdapter mListAdapter;

    /**
     * True when a non-empty URL was passed, which makes back2Top scroll the web view. It keeps its
     * default false, the image-list mode, when there is no presenter.
     */
    private boolean mIsWebViewMode;

    private static final int LIMIT_PRELOAD_NUMBER = 5;

    public static final String KEY_IMAGE_LIST = "image list";
    public static final String KEY_INTRO_URL = "intro_url";

    /**
     * An empty list starts nothing, while a null list throws here. The images are copied into an
     * ArrayList because putStringArrayListExtra takes that type. The URL extra is set to empty so
     * that onCreate takes the image branch.
     */
    public static void start(Activity activity, List<String> images) {
        if (images.isEmpty()) {
            return;
        }
        ArrayList<String> imgsList = new ArrayList<>();
        imgsList.addAll(images);
        Intent intent = new Intent(activity, B4_GoodsIntroductionActivity.class);
        intent.putExtra(KEY_INTRO_URL, "");
        intent.putStringArrayListExtra(KEY_IMAGE_LIST, imgsList);
        activity.startActivity(intent);
    }

    public static void start(Activity activity, String introUrl) {
        // Null or empty URLs start nothing, which keeps an empty URL extra free to mean image mode
        // in onCreate.
        if (introUrl == null || introUrl.isEmpty()) {
            return;
        }
        Intent intent = new Intent(activity, B4_GoodsIntroductionActivity.class);
        intent.putExtra(KEY_INTRO_URL, introUrl);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b4_goods_introduction);
        // 依赖注入
        injectDependencies();
        // initView uses the bound views, so it comes after setContentView and before the presenter
        // can deliver any data.
        initView();
        // If injection left no presenter, no data is requested, nothing is shown and
        // mIsWebViewMode stays false.
        if (mPresenter != null) {
            mPresenter.onCreate(this);
            String introUrl = getIntent().getStringExtra(KEY_INTRO_URL);
            if (introUrl != null && !introUrl.isEmpty()) {
                mIsWebViewMode = true;
                mPresenter.setData(introUrl);
                return;
            } else {
                mIsWebViewMode = false;
                // The list is null if the activity was launched without this extra; it is passed
                // to the presenter as is.
                ArrayList<String> images = getIntent().getStringArrayListExtra(KEY_IMAGE_LIST);
                mPresenter.setData(images);
                return;
            }
        }
    }

    private void injectDependencies() {
        // Builds this screen's component on top of the application-wide one, then injects
        // mPresenter into this activity.
        ApplicationComponent platformComponent = ((ZTApp) getApplication()).getApplicationComponent();

        DaggerB4_GoodsIntroductionComponent.builder()
                .applicationComponent(platformComponent)
                .b4_GoodsIntroductionModule(new B4_GoodsIntroductionModule())
                .build()
                .inject(this);
    }

    private void initView() {
        setNormalToolbar(mTitleBar);
        mTilteView.setText(R.string.goods_introduction_page_title);

        mRecyclerView.setLayoutManager(new FastScrollLinearLayoutManager(this));
        // With nested scrolling off, the list does not scroll on its own but moves with the
        // enclosing NestedScrollView. That is why back2Top scrolls the scroll view rather than the
        // list.
        mRecyclerView.setNestedScrollingEnabled(false);
        mListAdapter = new B4_GoodsIntroductionAdapter(this);
        mRecyclerView.setAdapter(mListAdapter);

        mBackTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back2Top();
            }
        });
    }

    private void back2Top() {
        if (mIsWebViewMode) {
            mWebView.scrollTo(0, 0);
        } else {
            // Posted so the scroll runs from the UI message queue after pending layout work. The
            // app bar is expanded too, so the header is fully shown again at the top.
            mScrollView.post(new Runnable() {
                @Override
                public void run() {
                    mScrollView.fullScroll(View.FOCUS_UP);
                    mScrollView.fullScroll(View.FOCUS_UP);
                    mAppBar.setExpanded(true);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            // The presenter is told before super runs the activity's own teardown.
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override

    public void onViewImage(List<String> images, int position) {
        // Opens the gallery on the same image list, starting at the tapped position.
        H1_ImageGalleryActivity.start(this, images, position);

    }

    @Override
    public void onDisplayData(List<String> images) {
        // Shows the list and hides the web view, then swaps in the new images and redraws the
        // whole list.
        mScrollView.setVisibility(View.VISIBLE);
        mWebView.setVisibility(View.GONE);
        mListAdapter.setAdapterData(images);
        mListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDisplayIntroPage(String url) {
        mScrollView.setVisibility(View.GONE);
        mWebView.setVisibility(View.VISIBLE);
        // Settings are applied on every call, before loading. JavaScript, zoom and app cache are
        // on. Wide viewport with overview mode scales the page to the screen width, and the layout
        // is single column.
        WebSettings settings = mWebView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAppCacheEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE); // 5.0以上混合页面只加载http图片等被动内容，不加载http脚本
        }
        mWebView.loadUrl(url);
    }

}
