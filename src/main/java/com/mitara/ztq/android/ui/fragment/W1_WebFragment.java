/*
 * Hosts a WebView inside a swipe-to-refresh layout and acts as the view for an injected IF_W1_Web
 * presenter. onViewCreated injects the presenter, reads the URL and flags from arguments or saved
 * state, and builds a WebViewDelegate around that presenter. Page events from the delegate and the
 * custom chrome client update the title, progress bar, refresh spinner and failure layout. The
 * presenter drives navigation, sign-in, sharing and Alibc actions through the View callbacks here,
 * and gets onCreate, onResume, onPause and onDestroy in lifecycle order. The fragment is also the
 * share and trade callback, toggling a progress dialog around each share.
 */
package com.mitara.ztq.android.ui.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ZTApp;
import com.mitara.ztq.android.contact.IF_W1_Web;
import com.mitara.ztq.android.contact.IF_W1_WebParent;
import com.mitara.ztq.android.inject.component.ApplicationComponent;
import com.mitara.ztq.android.inject.component.DaggerW1_WebComponent;
import com.mitara.ztq.android.inject.module.W1_WebModule;
import com.mitara.ztq.android.model.ShareArticleInfo;
import com.mitara.ztq.android.model.ShareData;
import com.mitara.ztq.android.ui.activity.A7_SignInActivity;
import com.mitara.ztq.android.ui.activity.B3_GoodsDetailActivity;
import com.mitara.ztq.android.ui.activity.F4_ShareAppActivity;
import com.mitara.ztq.android.ui.activity.G2_MainActivity;
import com.mitara.ztq.android.ui.activity.W1_WebActivity;
import com.mitara.ztq.android.ui.widget.InterceptSwipeRefreshLayout;
import com.mitara.ztq.android.ui.widget.MyProgressDialog;
import com.mitara.ztq.android.util.AliBCUtil;
import com.mitara.ztq.android.util.AndroidUtils;
import com.mitara.ztq.android.util.PermissionListener;
import com.mitara.ztq.android.util.ShareUtils;
import com.mitara.ztq.android.util.Utils;
import com.mitara.ztq.android.web.IUriHandler;
import com.mitara.ztq.android.web.IWebView;
import com.mitara.ztq.android.web.JsBridge;
import com.mitara.ztq.android.web.MyDownloadListener;
import com.mitara.ztq.android.web.WebViewDelegate;

import javax.inject.Inject;

public class W1_WebFragment extends BaseFragment implements IF_W1_Web.View, UMShareListener, AlibcTradeCallback {
  /**
   * Page name passed to both MobclickAgent.onPageStart in onResume and onPageEnd in onPause, so
   * the two calls pair up under the same key.
   */
  private static final String NAME = "Web";
  /**
   * Request code shared by toSignInView and onActivityResult; only a result that comes back with
   * this code and RESULT_OK triggers a reload.
   */
  private static final int REQUEST_LOGIN = 1002;

  public static final String KEY_URI = "KEY_ORIGINAL_URI";
  public static final String KEY_TITLE = "KEY_TITLE";
  public static final String KEY_REFRESHABLE = "KEY_REFRESHABLE";
  public static final String KEY_SHOWTITLE = "KEY_SHOWTITLE";
  //为h5页面添加一个标识
  public static final String KEY_IS_INCLUDE_IN_ACTIVITY = "isIncludeInActivity";

  /**
   * Puts the URI and title into the arguments that onViewCreated reads back. The
   * include-in-activity flag is stored as false, so initView skips setNormalToolbar and
   * isNeedCountPage returns false. KEY_SHOWTITLE is not set, so onViewCreated falls back to its
   * default of true.
   */
  public static W1_WebFragment newInstance(String originalUri, String title, boolean refreshable) {
    W1_WebFragment fragment = new W1_WebFragment();
    Bundle args = new Bundle();
    args.putString(KEY_URI, originalUri);
    args.putString(KEY_TITLE, title);
    args.putBoolean(KEY_REFRESHABLE, true);
    args.putBoolean(KEY_IS_INCLUDE_IN_ACTIVITY, false);
    fragment.setArguments(args);
    return fragment;
  }

  @Inject
  IF_W1_Web.Presenter mPresenter;
  @BindView(R.id.tv_title)
  TextView mTitleTextView;
  @BindView(R.id.web_progressBar)
  ProgressBar mProgressBar;
  @BindView(R.id.tb_title)
  Toolbar mTitleBar;
  @BindView(R.id.lw_fail_layout)
  View mNetworkFailedView;
  @BindView(R.id.lw_fail_reload)
  Button mReloadButton;

  @BindView(R.id.srl)
  InterceptSwipeRefreshLayout mSwipeRefreshLayout;
  /**
   * Pending WebView file-chooser callback stored by onShowFileChooser; cancelPhotoSelect answers
   * it with null and clears it.
   */
  private ValueCallback<Uri[]> mChooseFileValueCallback;
  private JsBridge.Callback mChooseFileJSCallback;
  private WebViewDelegate mDelegate;
  /**
   * Receives onBack when the presenter calls finish; while it is unset, finish does nothing.
   */
  private IF_W1_WebParent mCallbackParent;
  private MyProgressDialog mProgressDialog;

  //Fragment参数
  private boolean mRefreshable;
  private boolean mShowTitle;

  private boolean mIsIncludeInActivity;
  private String mOriginalUrl;
  private String mTitle;

  /**
   * Set through onBackRefreshData; while true, every onResume asks the presenter for
   * refresh(false), and nothing here resets it.
   */
  private boolean mIsNeedRefreshWhenResume = false;

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a successful return from the sign-in screen started by toSignInView reloads the page;
    // any other result leaves it unchanged.
    if (requestCode == REQUEST_LOGIN && resultCode == Activity.RESULT_OK && mPresenter != null) {
      mPresenter.refresh(false);
    }
  }

  @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_w1_web, container, false);
  }

  @Override public void showThirdButton() {
    // do nothing
  }

  /**
   * Answers pending chooser requests with an empty result, null for the WebView callback and an
   * empty string for the JS bridge, then drops both references so neither callback is invoked
   * twice.
   */
  private void cancelPhotoSelect() {
    if (mChooseFileValueCallback != null) {
      mChooseFileValueCallback.onReceiveValue(null);
      mChooseFileValueCallback = null;
    }
    if (mChooseFileJSCallback != null) {
      mChooseFileJSCallback.callback("");
      mChooseFileJSCallback = null;
    }
  }

  private void injectDependencies() {
    // Needs the fragment to be attached, since the component is read from the hosting activity's
    // ZTApp application.
    ApplicationComponent component = ((ZTApp) getActivity().getApplication()).getApplicationComponent();
    DaggerW1_WebComponent.builder()
        .applicationComponent(component)
        .w1_WebModule(new W1_WebModule())
        .build()
        .inject(this);
  }

  @Override public void showProgress(boolean visible) {
    // Relies on mProgressDialog, which initView creates as its last step, so this must not run
    // before onViewCreated has finished.
    if (visible) {
      mProgressDialog.show();
    } else {
      mProgressDialog.dismiss();
    }
  }

  /**
   * Swaps the failure layout and the swipe layout so only one of them is visible; the error
   * listener shows the failure layout and the reload button hides it again.
   */
  @Override public void showNetworkFailedView(boolean visible) {
    super.showNetworkFailedView(visible);
    if (visible) {
      mNetworkFailedView.setVisibility(View.VISIBLE);
      mSwipeRefreshLayout.setVisibility(View.GONE);
    } else {
      mNetworkFailedView.setVisibility(View.GONE);
      mSwipeRefreshLayout.setVisibility(View.VISIBLE);
    }
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Injection must come first because initView hands mPresenter to the WebViewDelegate it
    // builds.
    injectDependencies();

    /*恢复页面时还原数据*/
    if (savedInstanceState != null && mOriginalUrl == null) {
      // Saved state is used only when no URL is held yet; the arguments below are read afterwards
      // whenever they exist and override these values.
      mOriginalUrl = savedInstanceState.getString(KEY_URI);
      mTitle       = savedInstanceState.getString(KEY_TITLE);
      mRefreshable = savedInstanceState.getBoolean(KEY_REFRESHABLE, true);
      mShowTitle   = savedInstanceState.getBoolean(KEY_SHOWTITLE, true);
      mIsIncludeInActivity = savedInstanceState.getBoolean(KEY_IS_INCLUDE_IN_ACTIVITY, true);
    }

    // For keys missing from the arguments, the three boolean flags default to true, so an absent
    // KEY_SHOWTITLE shows the title bar.
    Bundle bundle = getArguments();
    if (bundle != null) {
      mOriginalUrl = bundle.getString(KEY_URI);
      mTitle       = bundle.getString(KEY_TITLE);
      mRefreshable = bundle.getBoolean(KEY_REFRESHABLE, true);
      mShowTitle   = bundle.getBoolean(KEY_SHOWTITLE, true);
      mIsIncludeInActivity = bundle.getBoolean(KEY_IS_INCLUDE_IN_ACTIVITY, true);
    }

    // initView runs before mPresenter.onCreate, so the delegate returned by getIWebView and all
    // bound views exist when the presenter receives this view.
    initView();

    if (mPresenter != null) {
      mPresenter.onCreate(this);
    }
  }

  private void initView() {
    // Only a fragment embedded in an activity gets the standard toolbar setup.
    if (mIsIncludeInActivity) {
      setNormalToolbar(mTitleBar);
    }

    // The anonymous subclass keeps the delegate's own WebView setup, then adds the download
    // listener and the custom chrome client that drives the progress bar, title and file chooser.
    mDelegate = new WebViewDelegate(mSwipeRefreshLayout, mPresenter) {
      @Override protected void configWebView(WebView w, IUriHandler handler) {
        super.configWebView(w, handler);

        w.setDownloadListener(new MyDownloadListener(getActivity()));
        w.setWebChromeClient(new CustomChromeClient());
      }
    };

    mDelegate.addPageLoadListener(new IWebView.SimplePageLoadListener() {
      @Override public void onPageFinished(String url) {
        // Stops the pull-to-refresh spinner when any page finishes, whether or not the load came
        // from a swipe.
        mSwipeRefreshLayout.setRefreshing(false);
      }
    });

    mDelegate.addErrorListener(new IWebView.ErrorListener() {
      @Override public void onReceivedError(int errorCode, String description, String failingUrl) {
        Logger.i("webfragment error");
        // Any load error replaces the page with the failure layout; the reload button is the way
        // back.
        showNetworkFailedView(true);
      }
    });

    mSwipeRefreshLayout.setCanChildScrollUpIntercept(new InterceptSwipeRefreshLayout.CanChildScrollUpIntercept() {
      // Reports true whenever the WebView is scrolled below its top, e.g. scrollY 240, so the pull
      // scrolls the page; scrollY 0 or no WebView yet returns false, the case in which a swipe
      // layout may start a refresh.
      @Override public boolean canScrollUp() {
        if (mDelegate != null) {
          WebView webView = mDelegate.getWebView();
          if (webView != null) {
            return webView.getScrollY() > 0;
          }
        }

        return false;
      }
    });

    mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        if (mPresenter != null) {
          // A user swipe refreshes with true, unlike the refresh(false) used after sign-in and on
          // resume.
          mPresenter.refresh(true);
        }
      }
    });

    mReloadButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Hides the failure layout before asking the presenter to reload, so the WebView is
        // visible again while the new load runs.
        showNetworkFailedView(false);
        if (mPresenter != null) {
          mPresenter.reloadAfterFailure();
        }
      }
    });

    setRefreshEnabled(mRefreshable);
    showTitleBar(mShowTitle);
    mProgressDialog = new MyProgressDialog(getActivity());
  }

  @Override public void onResume() {
    super.onResume();
    //页面加载统计
    MobclickAgent.onPageStart(NAME);


    if (mPresenter != null) {
      mPresenter.onResume();

      if (mIsNeedRefreshWhenResume) {
        mPresenter.refresh(false);
      }
    }
  }

  @Override public void onPause() {
    super.onPause();
    // 页面加载统计
    MobclickAgent.onPageEnd(NAME);

    if (mPresenter != null) {
      mPresenter.onPause();
    }
  }

  @Override public void onDestroyView() {
    // The presenter is stopped first, then any dialog, and the views are released last by
    // super.onDestroyView.
    if (mPresenter != null) {
      mPresenter.onDestroy();
    }
    // A dialog that is still showing is dismissed so it does not outlive the fragment's view.
    if (mProgressDialog != null && mProgressDialog.isShowing()) {
      mProgressDialog.dismiss();
    }
    super.onDestroyView();
  }

  public void setCallbackParent(IF_W1_WebParent callbackParent) {
    mCallbackParent = callbackParent;
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    // State is written only when a URL is held; onViewCreated reads these keys back only when it
    // has no URL yet, and the arguments take precedence.
    if (mOriginalUrl != null) {
      outState.putString(KEY_URI, mOriginalUrl);
      outState.putString(KEY_TITLE, mTitle);
      outState.putBoolean(KEY_REFRESHABLE, mRefreshable);
      outState.putBoolean(KEY_SHOWTITLE, mShowTitle);
    }
  }

  @Override public void showTitleBar(boolean visible) {
    if (visible) {
      mTitleBar.setVisibility(View.VISIBLE);
      // A null or empty title leaves the text view unchanged, for example keeping a title set
      // earlier by updateTitle.
      if (mTitle != null && !mTitle.isEmpty()) {
        mTitleTextView.setText(mTitle);
      }
    } else {
      mTitleBar.setVisibility(View.GONE);
    }
  }

  @Override public void updateTitle(String title) {
    // Overwrites the text as given; page titles are filtered before they reach here in
    // onReceivedTitle.
    mTitleTextView.setText(title);
  }

  @Override public String getOriginalUrl() {
    return mOriginalUrl;
  }

  @Override public IWebView getIWebView() {
    // Null until initView has built the delegate.
    return mDelegate;
  }

  @Override public void setRefreshEnabled(boolean enabled) {
    mSwipeRefreshLayout.setEnabled(enabled);
  }

  @Override public void stopRefresh() {
    mSwipeRefreshLayout.setRefreshing(false);
  }

  @Override public void toSignInView() {
    // The result comes back to onActivityResult under REQUEST_LOGIN.
    startActivityForResult(new Intent(getActivity(), A7_SignInActivity.class), REQUEST_LOGIN);
  }

  @Override public void toNewWeb(String url) {
    W1_WebActivity.start(getActivity(), url);
  }

  @Override public void toOpenBrowser(String url) {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.addCategory(Intent.CATEGORY_BROWSABLE);
    intent.setData(Uri.parse(url));
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    // When no installed app can handle the URI, resolveActivity returns null and nothing is
    // started, so no ActivityNotFoundException is thrown.
    if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
      getActivity().startActivity(intent);
    }
  }

  @Override public void finish() {
    if (mCallbackParent != null) {
      mCallbackParent.onBack();
    }
  }

  //添加刷新标记
  @Override public void onBackRefreshData(boolean isNeedRefreshWhenResume) {
    // Only stores the flag; the refresh itself happens in onResume.
    mIsNeedRefreshWhenResume = isNeedRefreshWhenResume;
  }

  @Override public void showDownloadWechatDialog() {
    ShareUtils.showDownloadWechatDialog(getActivity());
  }

  @Override public void onOpenGoodsDetail(String encryptInfo) {
    B3_GoodsDetailActivity.start(getActivity(), encryptInfo);
  }

  @Override public void onOpenGoodsDetailByGoodsId(String goodsId) {
    // An ID that Utils.isEmpty reports as empty opens nothing.
    if (!Utils.isEmpty(goodsId)) {
      B3_GoodsDetailActivity.startEx(getActivity(), goodsId);
    }
  }

  @Override public void onJumpToHome() {
    backToMain();
  }

  @Override public void onShareApp() {
    Intent intent = new Intent(getActivity(), F4_ShareAppActivity.class);
    startActivity(intent);
  }

  @Override public void onShareArticle(ShareArticleInfo info) {
    if (info != null) {
      // A null info does nothing; without the WEIXIN app installed, the download prompt is shown
      // instead of a share panel.
      if (UMShareAPI.get(getActivity()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
        UMWeb web = new UMWeb(info.getShareUrl());
        web.setTitle(info.getShareTitle());
        web.setDescription(info.getShareContent());
        web.setThumb(new UMImage(getActivity(), info.getShareIcon()));

        // open() shows a panel limited to WEIXIN and WEIXIN_CIRCLE, and this fragment receives the
        // share callbacks that toggle the progress dialog and toast the outcome.
        new ShareAction(getActivity()).withMedia(web)
                                      .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                                      .setCallback(this)
                                      .open();
      } else {
        showDownloadWechatDialog();
      }
    }
  }

  /**
   * Routes WebView UI events into the fragment: alerts become native dialogs, image file requests
   * go to selectImage, and progress and titles update the bound views.
   */
  private class CustomChromeClient extends WebChromeClient {
    @Override public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

      new AlertDialog.Builder(getActivity()).setTitle(R.string.general_alert_tip_title)
                                            .setMessage(message)
                                            .setPositiveButton(android.R.string.ok, null)
                                            .show();
      // Returning true marks the alert as handled here, and cancel() releases the page's waiting
      // alert call at once, without waiting for the user to press OK.
      result.cancel();
      return true;
    }

    @Override public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
      // Confirm and prompt dialogs keep WebChromeClient's default handling.
      return super.onJsConfirm(view, url, message, result);
    }

    @Override public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
      return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
      boolean hasParsed = false;
      int maxCount = 1;
      for (String type : fileChooserParams.getAcceptTypes()) {
        if (type.contains("image/*")) { //to show file chooser
          hasParsed = true;
          break;
        }
      }

      if (hasParsed) {
        switch (fileChooserParams.getMode()) {
          case FileChooserParams.MODE_OPEN_MULTIPLE:
            maxCount = 9;
            break;
          case FileChooserParams.MODE_OPEN:
          default:
            maxCount = 1;
            break;
        }
        selectImage(true, maxCount);
        // The callback is kept for a later answer, and returning true tells the WebView this
        // client has taken the request.
        mChooseFileValueCallback = filePathCallback;
        return true;
      }

      // Returning false leaves requests without an image type to the WebView's default handling.
      return false;
    }

    @Override public void onProgressChanged(WebView view, int newProgress) {
      super.onProgressChanged(view, newProgress);

      // 100 means the load is complete, so the bar is hidden; any other value, e.g. 42, shows the
      // bar at 42.
      if (newProgress == 100) {
        mProgressBar.setVisibility(View.GONE);
      } else {
        mProgressBar.setVisibility(View.VISIBLE);
        mProgressBar.setProgress(newProgress);
      }
    }

    @Override public void onReceivedTitle(WebView view, String title) {
      super.onReceivedTitle(view, title);

      // A title is applied only with a network and when it is not about:blank, does not start with
      // http, and is not one of the two network-failure strings, so placeholders and error pages
      // never replace the toolbar text.
      if (AndroidUtils.isNetworkAvalible(getActivity()) &&
          !title.contentEquals("about:blank") &&
          !title.startsWith("http") &&
          !title.contentEquals(getString(R.string.network_failed_error1)) &&
          !title.contentEquals(getString(R.string.network_failed_error2))) {
        updateTitle(title);
      }
    }
  }

  @Override public boolean isNeedCountPage() {
    // Page counting is requested only for fragments embedded in an activity.
    return mIsIncludeInActivity;
  }

  private void selectImage(boolean allowTakePhoto, int maxCount) {
    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
        new PermissionListener() {
          @Override public void onAllGranted() {

          }

          @Override public void onDenied(String[] deniedPermissions) {

          }
        });
  }

  private void backToMain() {
    Intent intent = new Intent(getActivity(), G2_MainActivity.class);
    // FLAG_ACTIVITY_CLEAR_TOP closes every activity above an existing main activity in the task,
    // so the user returns to it instead of stacking a new one on top.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
  }

  @Override public void onStart(SHARE_MEDIA share_media) {
    // Each share start shows the dialog; the result, error and cancel callbacks below each dismiss
    // it.
    showProgress(true);
  }

  @Override public void onResult(SHARE_MEDIA share_media) {
    showProgress(false);
    toast(R.string.share_preview_page_share_success);
  }

  @Override public void onError(SHARE_MEDIA share_media, Throwable throwable) {
    showProgress(false);
    toast(R.string.share_preview_page_share_failed);
  }

  @Override public void onCancel(SHARE_MEDIA share_media) {
    showProgress(false);
  }

  // 阿里百川集成
  @Override public void onOpenTBGoods(String goodsId) {
    // do nothing
  }

  @Override public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
    // do nothing
  }

  @Override public void onFailure(int code, String msg) {
    Logger.d(msg);
    // Trade failures log their message and show a generic toast.
    toast(R.string.goods_detail_page_jump_failed);
  }

  @Override public boolean isTaobaoLogin() {
    return AlibcLogin.getInstance().isLogin();
  }

  @Override public void showTaobaoLogin() {
    AlibcLogin alibcLogin = AlibcLogin.getInstance();
    alibcLogin.showLogin(new AlibcLoginCallback() {
      @Override public void onSuccess(int code) {
        //do nothing
      }

      @Override public void onFailure(int code, String msg) {
        // A login failure toasts the library's own message; success needs no action here.
        toast(msg);
      }
    });
  }

  @Override public void onChooseFile(JsBridge.Callback result) {
  }

  @Override public void onOpenTBCoupon(String link) {
    // An empty link opens nothing.
    if (!link.isEmpty()) {
      AliBCUtil.openCoupon(getActivity(), link, false);
    }
  }

  @Override
  public void onShare(final ShareData shareData) {
    // Shares straight to WEIXIN_CIRCLE with share() instead of opening a panel, and the WeChat
    // title also serves as the description; without the app, the download prompt is shown.
    if (UMShareAPI.get(getActivity()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
      UMWeb web = new UMWeb(shareData.getLinkUrl());
      web.setTitle(shareData.getWxTitle());//标题
      web.setThumb(new UMImage(getActivity(), shareData.getWxIconPath()));  //缩略图
      web.setDescription(shareData.getWxTitle());//描述
      new ShareAction(getActivity()).withMedia(web)
                                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                    .setCallback(this)
                                    .share();
    } else {
      showDownloadWechatDialog();
    }
  }
}
