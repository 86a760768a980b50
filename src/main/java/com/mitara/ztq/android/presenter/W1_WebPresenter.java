/*
 * Connects a web page shown in an IWebView to the native screen. onPresenterCreate sets up URI
 * handling through a proxy, builds a JsBridge with a fallback handler, registers the named bridge
 * handlers and exposes JavaScript interfaces, then loads the view's original URL. Each bridge
 * handler either forwards a page request to the view or answers through the bridge callback, and
 * most of them first check that the view is still attached and active. The view, web view, bridge
 * and proxy are all set in onPresenterCreate, so it must run before handle, refresh or any bridge
 * traffic; onPresenterDestroy removes the interfaces and clears the view references. Calls that
 * may arrive off the main thread are moved onto it through a main-looper Handler.
 */
package com.mitara.ztq.android.presenter;

import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.orhanobut.logger.Logger;
import com.mitara.ztq.android.ClientHelper;
import com.mitara.ztq.android.contact.IF_W1_Web;
import com.mitara.ztq.android.model.ClientInfo;
import com.mitara.ztq.android.model.ShareArticleInfo;
import com.mitara.ztq.android.model.ShareData;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.util.JsonUtils;
import com.mitara.ztq.android.util.Utils;
import com.mitara.ztq.android.web.ApkDownloadHandler;
import com.mitara.ztq.android.web.CustomSchemaHandler;
import com.mitara.ztq.android.web.IWebView;
import com.mitara.ztq.android.web.JsBridge;
import com.mitara.ztq.android.web.JsObject;
import com.mitara.ztq.android.web.UriHandlerProxy;

import javax.inject.Inject;

public class W1_WebPresenter extends BasePresenter<IF_W1_Web.View> implements IF_W1_Web.Presenter {

    /**
     * Set in onPresenterCreate and cleared in onPresenterDestroy; callbacks test it for null
     * because bridge messages and posted work can still arrive after destruction.
     */
    private IF_W1_Web.View mView;
    private IWebView mWeb;

    private JsBridge mBridge;

    private final ApiService mApiService;

    /**
     * Bound to the main looper, so posted work such as UI updates from background threads and the
     * delayed refresh stop runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Holds the custom-scheme and APK-download handlers; it is created in onPresenterCreate, so
     * handle must not be called before that.
     */
    private UriHandlerProxy mProxy;

    /**
     * Mission id from the latest share request that reached an active view; each new share
     * overwrites it.
     */
    private int mShareMissionId;

    @Inject
    public W1_WebPresenter(ApiService apiService) {
        this.mApiService = apiService;
    }

    @Override
    public boolean handle(Uri uri, IWebView webView) {
        // The boolean comes straight from the proxy's handlers, letting web view navigation to
        // these URIs be intercepted.
        return mProxy.handle(uri, webView);
    }

    @Override
    public void onPresenterCreate(IF_W1_Web.View view) {
        mView = view;
        mWeb = view.getIWebView();

        mProxy = new UriHandlerProxy();
        mProxy.addHandler(new CustomSchemaHandler());
        mProxy.addHandler(new ApkDownloadHandler());

        // The web view is prepared before the bridge is built on it and before any interface is
        // added.
        mWeb.onCreateWebView();

        // Fallback handler given to the bridge: it logs the payload and replies with a fixed
        // acknowledgement string.
        mBridge = new JsBridge(mWeb, new JsBridge.JBHandler() {
            @Override
            public void handle(String data, JsBridge.Callback callback) {
                Logger.i(data);
                callback.callback("default JBHandler handled from android");
            }
        });

        // Handlers are registered before the bridge is exposed and before the page loads, so early
        // calls from the page find them.
        registerHandler();

        // The same four names are removed in onPresenterDestroy, so a name added here must also be
        // removed there; the two bare Object instances declare no methods for the page.
        mWeb.addJavascriptInterface(mBridge, "_WebViewJavascriptBridge");
        mWeb.addJavascriptInterface(new JsObject(this), "qqlgandroidwebview");
        mWeb.addJavascriptInterface(new Object(), "qqlgclientwebview");
        mWeb.addJavascriptInterface(new Object(), "checkVersion");

        // Added after the interfaces, so the bridge receives page-load events for the page loaded
        // next.
        mWeb.addPageLoadListener(mBridge);

        // Loading is the last step, so the page starts only once handlers, interfaces and listener
        // are in place.
        mWeb.loadUrl(mView.getOriginalUrl());
    }

    @Override
    public void onPresenterDestroy() {
        // Every interface added in onPresenterCreate is removed before the web view is torn down.
        mWeb.removeJavascriptInterface("_WebViewJavascriptBridge");
        mWeb.removeJavascriptInterface("qqlgandroidwebview");
        mWeb.removeJavascriptInterface("qqlgclientwebview");
        mWeb.removeJavascriptInterface("checkVersion");
        mWeb.onDestroyWebView();

        // With these cleared, later bridge callbacks, posted tasks, reloadAfterFailure and the
        // lifecycle forwards see a destroyed screen and do nothing.
        mWeb = null;
        mView = null;
    }

    /**
     * On the main thread the view is updated at once; from any other thread the update is posted
     * to the main looper, and the posted task re-checks the view because it may have been
     * destroyed or gone inactive in between.
     */
    public void setRefreshEnabled(final boolean enabled) {
        if (mView == null) return;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mView.setRefreshEnabled(enabled);
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mView != null && mView.isActive()) {
                        mView.setRefreshEnabled(enabled);
                    }
                }
            });
        }
    }

    /**
     * Same main-thread dispatch as setRefreshEnabled, ending in the view's share-app action.
     */
    public void shareApp() {
        if (mView == null) return;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mView.onShareApp();
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mView != null && mView.isActive()) {
                        mView.onShareApp();
                    }
                }
            });
        }
    }

    /**
     * Unlike setRefreshEnabled, this calls the view on the current thread without posting.
     */
    public void backRefreshData(boolean missionFl) {
        if (mView != null && mView.isActive()) {
            mView.onBackRefreshData(missionFl);
        }
    }

    /**
     * The page is asked to reload through its refreshData handler, but the native refresh
     * indicator is stopped by a fixed 3000 ms timer, not by the page's reply, which is only
     * logged.
     */
    @Override
    public void refresh(boolean isPullRefresh) {
        // 先通知js
        mBridge.callHandler("refreshData", "", new JsBridge.Callback() {
            @Override
            public void callback(String data) {
                Logger.i("refreshData data = " + data);
            }
        });
        // 3秒后停止刷新
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The timer may fire after destruction, hence the null and active checks.
                if (mView != null && mView.isActive()) {
                    mView.stopRefresh();
                }
            }
        }, 3000);
    }

    @Override
    public void reloadAfterFailure() {
        // Reloads only between create and destroy, while both references are still set.
        if (mView != null && mWeb != null) {
            mWeb.loadUrl(mView.getOriginalUrl());
        }
    }

    @Override
    public void onResume() {
        // After onPresenterDestroy the web view is null and the lifecycle call is skipped; onPause
        // follows the same rule.
        if (mWeb != null) {
            mWeb.onResume();
        }
    }

    @Override
    public void onPause() {
        if (mWeb != null) {
            mWeb.onPause();
        }
    }

    /**
     * Each handler name is the string the page sends over the bridge. Most handlers drop the
     * request when the view is gone or inactive, and handlers that reply send nothing in that
     * case, so the page gets no callback.
     */
    private void registerHandler() {
        mBridge.registerHandler("getClientParams", new JsBridge.JBHandler() {
            @Override
            public void handle(String data, JsBridge.Callback callback) {
                Logger.i("getClientParams, data = " + data);
                // The current clock in milliseconds is passed as a decimal string, e.g. a value of
                // 1234 becomes "1234".
                String ci = ClientInfo.jsonForWeb(Long.toString(System.currentTimeMillis()));
                callback.callback(ci);
            }
        });
        mBridge.registerHandler("openLogin", new JsBridge.JBHandler() {
            @Override
            public void handle(String data, JsBridge.Callback callback) {
                Logger.i(JsBridge.TAG, "openLogin, data = " + data);

                // The stored user key is cleared only when the view is active, right after the
                // sign-in screen is requested.
                if (mView != null && mView.isActive()) {
                    mView.toSignInView();//离开页面，清除Session
                    ClientHelper.removeUserKey();
                }
            }
        });
        mBridge.registerHandler("jumpTo", new JsBridge.JBHandler() {
            @Override
            public void handle(String data, JsBridge.Callback callback) {
                Logger.i("jumpTo, data = " + data);

                // Only payloads that Utils.isHttpUrl accepts open a new web screen; anything else
                // is ignored without reply.
                if (mView != null && mView.isActive() && Utils.isHttpUrl(data)) {
                    mView.toNewWeb(data);
                }
            }
        });
        mBridge.registerHandler("setRefreshEnabled", new JsBridge.JBHandler() {
            @Override
            public void handle(String data, JsBridge.Callback callback) {
                if (mView != null && mView.isActive()) {
                    // Only the exact string "0" disables refresh; any other payload, empty or null
                    // included, enables it.
                    mView.setRefreshEnabled(!"0".equals(data));
                }
            }
        });
        mBridge.registerHandler("openBrowser", new JsBridge.JBHandler() {
            @Override
            public void handle(String data, JsBridge.Callback callback) {
                Logger.d("openBrowser, data = " + data);

                // Payloads that Utils.isEmpty reports as empty are ignored.
                if (!Utils.isEmpty(data) && mView != null && mView.isActive()) {
                    mView.toOpenBrowser(data);
                }
            }
        });
        mBridge.registerHandler("doBack", new JsBridge.JBHandler() {
            @Override
            public void handle(String data, JsBridge.Callback callback) {
                Logger.d("doBack, data = " + data);

                if (mView != null && mView.isActive()) {
                    mView.finish();
                }
            }
        });
        mBridge.registerHandler("isChooseImageSupport", new JsBridge.JBHandler() {
            @Override
            public void handle(String data, JsBridge.Callback callback) {
                Logger.d("isChooseImageSupport, data = " + data);

                // Replies "1" on API 21 and above and "0" below, whether or not the view is
                // attached.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    callback.callback("1");
                } else {
                    callback.callback("0");
                }
            }
        });
        mBridge.registerHandler("chooseImage", new JsBridge.JBHandler() {
            @Override
            public void handle(String data, JsBridge.Callback callback) {
                Logger.d("chooseImage, data = " + data);

                if (mView != null && mView.isActive()) {
                    // The bridge callback is handed to the view, which gives the page its reply.
                    mView.onChooseFile(callback);
                }
            }
        });
        mBridge.registerHandler("backRefreshData", new JsBridge.JBHandler() {
            @Override
            public void handle(String data, JsBridge.Callback callback) {
                Logger.d("backRefreshData, data = " + data);
                if (mView != null && mView.isActive()) {
                    // Only the exact string "1" passes true; any other payload, null included,
                    // passes false.
                    mView.onBackRefreshData("1".equals(data));
                }
            }
        });
        mBridge.registerHandler("openTbCoupon", new JsBridge.JBHandler() {
            @Override
            public void handle(String data, JsBridge.Callback callback) {
                Logger.d("openTbCoupon, data = " + data);

                if (mView != null && mView.isActive()) {
                    mView.onOpenTBCoupon(data);
                }
            }
        });
        mBridge.registerHandler("openTbGoods", new JsBridge.JBHandler() {
            @Override
            public void handle(String data, JsBridge.Callback callback) {
                Logger.d("openTbGoods, data = " + data);
                if (mView != null && mView.isActive()) {
                    mView.onOpenTBGoods(data);
                }
            }
        });
        mBridge.registerHandler("share", new JsBridge.JBHandler() {
            @Override
            public void handle(String data, JsBridge.Callback callback) {
                Logger.d("share, data = " + data);
                // The payload is parsed as JSON before the view check; the mission id is stored
                // only when the view is active.
                ShareData shareData = JsonUtils.fromJson(data, ShareData.class);
                if (mView != null && mView.isActive()) {
                    mShareMissionId = shareData.getMissionId();
                    mView.onShare(shareData);
                }
            }
        });
        mBridge.registerHandler("toDetail", new JsBridge.JBHandler() {
            @Override
            public void handle(String data, JsBridge.Callback callback) {
                Logger.d("toDetail, data = " + data);
                if (mView != null && mView.isActive()) {
                    mView.onOpenGoodsDetail(data);
                }
            }
        });
        mBridge.registerHandler("orderToDetail", new JsBridge.JBHandler() {
            @Override
            public void handle(String data, JsBridge.Callback callback) {
                Logger.d("orderToDetail, data = " + data);
                if (mView != null && mView.isActive()) {
                    mView.onOpenGoodsDetailByGoodsId(data);
                }
            }
        });
        mBridge.registerHandler("jumpToHome", new JsBridge.JBHandler() {
            @Override
            public void handle(String data, JsBridge.Callback callback) {
                Logger.d(JsBridge.TAG, "jumpToHome, data = " + data);
                if (mView != null && mView.isActive()) {
                    mView.onJumpToHome();
                }
            }
        });
        mBridge.registerHandler("shareApp", new JsBridge.JBHandler() {
            @Override
            public void handle(String data, JsBridge.Callback callback) {
                Logger.d(JsBridge.TAG, "shareApp, data = " + data);
                if (mView != null && mView.isActive()) {
                    mView.onShareApp();
                }
            }
        });
        mBridge.registerHandler("shareForArticle", new JsBridge.JBHandler() {
            @Override
            public void handle(String data, JsBridge.Callback callback) {
                Logger.d(JsBridge.TAG, "shareForArticle, data = " + data);
                // Parsed into a ShareArticleInfo before the view check, like the share handler.
                ShareArticleInfo shareData = JsonUtils.fromJson(data, ShareArticleInfo.class);
                if (mView != null && mView.isActive()) {
                    mView.onShareArticle(shareData);
                }
            }
        });
        mBridge.registerHandler("isTaobaoLogin", new JsBridge.JBHandler() {
            @Override
            public void handle(String data, JsBridge.Callback callback) {
                Logger.d(JsBridge.TAG, "isTaobaoLogin, data = " + data);
                if (mView != null && mView.isActive()) {
                    // Replies "1" or "0" from the view's login check; when the view is gone or
                    // inactive no reply is sent.
                    if (mView.isTaobaoLogin()) {
                        callback.callback("1");
                    } else {
                        callback.callback("0");
                    }
                }
            }
        });
        mBridge.registerHandler("showTaobaoLogin", new JsBridge.JBHandler() {
            @Override
            public void handle(String data, JsBridge.Callback callback) {
                Logger.d(JsBridge.TAG, "showTaobaoLogin, data = " + data);
                if (mView != null && mView.isActive()) {
                    mView.showTaobaoLogin();
                }
            }
        });
        mBridge.registerHandler("getAppVersion", new JsBridge.JBHandler() {
            @Override
            public void handle(String data, JsBridge.Callback callback) {
                Logger.d(JsBridge.TAG, "getAppVersion, data = " + data);
                // Answered regardless of view state, from the client's version name.
                callback.callback(ClientHelper.client().versionName());
            }
        });
    }

    @Override
    public String JSChooseFileProcess(String resultCode) {
        return null;
    }
}
