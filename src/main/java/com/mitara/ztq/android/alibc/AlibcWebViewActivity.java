package com.mitara.ztq.android.alibc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ZTApp;
import com.mitara.ztq.android.contact.IF_AlibcWebView;
import com.mitara.ztq.android.inject.component.DaggerAlibcWebViewComponent;
import com.mitara.ztq.android.inject.module.AlibcWebViewModule;
import com.mitara.ztq.android.ui.activity.BaseExActivity;

import javax.inject.Inject;

/**
 * Shows a Taobao trade page in a WebView; each loaded page that is the order list is handed to
 * the presenter for upload. With a WebViewClient set, links open in the same view.
 */
public class AlibcWebViewActivity extends BaseExActivity implements IF_AlibcWebView.View {

    private static final String KEY_URL = "url";

    @Inject
    IF_AlibcWebView.Presenter mPresenter;

    private WebView mWebView;

    public static void start(Context context, String url) {
        context.startActivity(new Intent(context, AlibcWebViewActivity.class).putExtra(KEY_URL, url));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alibc_webview);
        DaggerAlibcWebViewComponent.builder()
                .applicationComponent(((ZTApp) getApplication()).getApplicationComponent())
                .alibcWebViewModule(new AlibcWebViewModule())
                .build().inject(this);

        setNormalToolbar((Toolbar) findViewById(R.id.tb_title));
        final TextView titleView = (TextView) findViewById(R.id.tv_title);
        mWebView = (WebView) findViewById(R.id.alibc_webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                titleView.setText(view.getTitle());
                if (mPresenter != null && mPresenter.isOrderPage(url)) {
                    mPresenter.uploadInfo(url);
                }
            }
        });

        if (mPresenter != null) {
            mPresenter.onCreate(this);
        }
        mWebView.loadUrl(getIntent().getStringExtra(KEY_URL));
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mWebView.destroy();
        super.onDestroy();
    }
}
