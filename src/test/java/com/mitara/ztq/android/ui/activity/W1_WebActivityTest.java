/*
 * Drives W1_WebActivity under Robolectric against the server from AppRunner.server(). The first
 * test opens a served page and fires the WebViewClient and WebChromeClient callbacks by hand. It
 * then calls the JsBridge interface directly and checks the activities started, the toast, the
 * session and the JavaScript that W1 evaluated back. The second test raises a connection error and
 * checks that the reload view swaps in and asks for the same URL again. Replies to the page are
 * read by unquoting the last evaluated script in sentToPage, and each test calls open before it
 * uses controller or webView, since open sets both.
 */
package com.mitara.ztq.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mitara.ztq.android.AppRunner;
import com.mitara.ztq.android.ClientHelper;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ZTApp;
import com.mitara.ztq.android.model.User;
import com.mitara.ztq.android.model.UserKey;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.web.JsBridge;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A page served by the API replacement opens in W1; the page's bridge calls reach the
 * registered handlers and their replies go back through the script W1 evaluates; pull to refresh
 * tells the page; a failed load shows the reload view. Robolectric's WebView runs no JavaScript,
 * so the test calls the bridge exactly as the injected raw/webviewjavascriptbridge script does.
 */
@RunWith(RobolectricTestRunner.class)
public class W1_WebActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.server();
    }

    /**
     * Set by open to the W1 launched from the intent that W1_WebActivity.start fired, so pause and
     * resume in the tests act on that same instance.
     */
    private ActivityController<W1_WebActivity> controller;
    /**
     * Taken in open as the last child of the srl layout; it is the view passed to every client
     * callback the tests fire.
     */
    private WebView webView;

    @Test
    public void servedPageTalksToTheAppThroughTheBridge() throws Exception {
        // Signing in first gives getClientParams a user id and token to return; the returned user
        // is what those fields are compared against.
        User user = signIn("13970000271");
        String url = AppRunner.server().baseUrl() + "h5/tutorial.html";
        open(url);
        ShadowWebView web = shadowOf(webView);
        assertEquals(url, web.getLastLoadedUrl());
        // Fetches the page straight from the server, apart from the WebView, to show that the URL
        // serves the expected page.
        assertTrue(fetch(url).contains("<title>新手教程</title>"));

        // The page loads: the bridge script is injected and the page's title shown.
        web.getWebViewClient().onPageStarted(webView, url, null);
        // Once onPageFinished has run, the last evaluated JavaScript must define the bridge
        // object, which the next assertion checks.
        web.getWebViewClient().onPageFinished(webView, url);
        assertTrue(web.getLastEvaluatedJavascript().contains("WebViewJavascriptBridge = {"));
        web.getWebChromeClient().onReceivedTitle(webView, "新手教程");
        assertEquals("新手教程", ((TextView) controller.get().findViewById(R.id.tv_title)).getText().toString());

        // The object W1 registered under _WebViewJavascriptBridge; calling _handleMessageFromJs on
        // it acts as the page would, with the callback id fourth and the handler name last.
        JsBridge bridge = (JsBridge) web.getJavascriptInterface("_WebViewJavascriptBridge");
        // Giving a callback id asks for a reply. The answer comes back in a script whose message
        // has responseId js_cb_1 and the parameters as a JSON string in responseData, which is why
        // the reply is parsed twice.
        bridge._handleMessageFromJs(null, null, null, "js_cb_1", "getClientParams");
        JsonObject reply = sentToPage(web.getLastEvaluatedJavascript());
        assertEquals("js_cb_1", reply.get("responseId").getAsString());
        JsonObject params = JsonParser.parseString(reply.get("responseData").getAsString()).getAsJsonObject();
        // accessId is the user id turned into a string, the same form signIn stored in the
        // UserKey.
        assertEquals(String.valueOf(user.getUserId()), params.get("accessId").getAsString());
        assertEquals(user.getAccessToken(), params.get("accessToken").getAsString());

        String news = AppRunner.server().baseUrl() + "h5/news.html";
        // jumpTo takes the URL as its data and starts a new W1 for it; there is no callback id, so
        // no reply is read.
        bridge._handleMessageFromJs(news, null, null, null, "jumpTo");
        Intent next = AppRunner.nextStarted();
        assertEquals(W1_WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(news, next.getStringExtra("KEY_ORIGINAL_URI"));

        String goods = "{\"goodsId\":\"g1014\",\"title\":\"测试\"}";
        // toDetail hands the data string on unchanged as the goods detail summary extra.
        bridge._handleMessageFromJs(goods, null, null, null, "toDetail");
        next = AppRunner.nextStarted();
        assertEquals(B3_GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(goods, next.getStringExtra(B3_GoodsDetailActivity.KEY_GOODS_SUMMARY_DATA));

        bridge._handleMessageFromJs(null, null, null, null, "shareApp");
        assertEquals(F4_ShareAppActivity.class.getName(), AppRunner.nextStarted().getComponent().getClassName());

        // share goes to WeChat Moments through the share stand-in, which has no channel here.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Registers a package with this name in Robolectric's package manager before share runs.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        bridge._handleMessageFromJs("{\"missionId\":3,\"linkUrl\":\"" + news + "\",\"wxTitle\":\"上新\",\"wxIconPath\":\""
                + AppRunner.server().baseUrl() + "img/icon_64x64.png\"}", null, null, null, "share");
        // Lets 100 ms pass so any asynchronous part of share can finish before the latest toast is
        // read.
        AppRunner.runFor(100);
        assertEquals(controller.get().getString(R.string.share_preview_page_share_failed), ShadowToast.getTextOfLatestToast());

        // backRefreshData "1": coming back to the page tells it to refresh.
        bridge._handleMessageFromJs("1", null, null, null, "backRefreshData");
        // Pausing then resuming acts as leaving the page and coming back; with backRefreshData set
        // to "1", the resume sends refreshData to the page.
        controller.pause().resume();
        assertEquals("refreshData", sentToPage(web.getLastEvaluatedJavascript()).get("handlerName").getAsString());

        // Pull to refresh tells the page; the indicator stops after 3 s.
        SwipeRefreshLayout srl = controller.get().findViewById(R.id.srl);
        srl.setRefreshing(true);
        // SwipeRefreshLayout exposes no getter for its listener, so reflection reads the private
        // mListener field to call onRefresh as a real pull would; this depends on that field name
        // in the support library.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(srl)).onRefresh();
        // A call from the app to the page carries a handlerName and a callbackId; ids made on the
        // Java side start with java_cb_, unlike the js_cb_ ids the page sends.
        JsonObject call = sentToPage(web.getLastEvaluatedJavascript());
        assertEquals("refreshData", call.get("handlerName").getAsString());
        assertTrue(call.get("callbackId").getAsString().startsWith("java_cb_"));
        // 3100 ms is just past the 3 s after which the indicator must have stopped.
        AppRunner.runFor(3100);
        assertFalse(srl.isRefreshing());

        // openLogin leaves the page for sign-in and drops the session.
        bridge._handleMessageFromJs(null, null, null, null, "openLogin");
        // openLogin both starts sign-in and clears the saved session, so userExists turns false.
        assertEquals(A7_SignInActivity.class.getName(), AppRunner.nextStarted().getComponent().getClassName());
        assertFalse(ClientHelper.userExists());
    }

    @Test
    public void failedLoadShowsTheReloadView() throws Exception {
        String url = AppRunner.server().baseUrl() + "h5/act.html";
        open(url);
        ShadowWebView web = shadowOf(webView);
        // Uses the four-argument onReceivedError(view, code, description, url) form, raised right
        // after open without waiting for the server.
        web.getWebViewClient().onReceivedError(webView, WebViewClient.ERROR_CONNECT, "net::ERR_CONNECTION_REFUSED", url);
        View failed = controller.get().findViewById(R.id.lw_fail_layout);
        assertEquals(View.VISIBLE, failed.getVisibility());
        assertEquals(View.GONE, controller.get().findViewById(R.id.srl).getVisibility());

        // After this blank load getLastLoadedUrl no longer equals the page URL, so the last
        // assertion proves the reload asks for the original URL again.
        webView.loadUrl("about:blank"); // what WebView shows after a failed load
        controller.get().findViewById(R.id.lw_fail_reload).performClick();
        assertEquals(View.GONE, failed.getVisibility());
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.srl).getVisibility());
        assertEquals(url, web.getLastLoadedUrl());
    }

    /** Opens the URL as the app does (W1_WebActivity.start from a screen). */
    private void open(String url) throws Exception {
        // A plain throwaway Activity is the caller that start needs; the intent it fires is taken
        // with nextStarted and launched by AppRunner.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        W1_WebActivity.start(from, url);
        controller = AppRunner.launch(AppRunner.nextStarted());
        AppRunner.runFor(100);
        ViewGroup srl = controller.get().findViewById(R.id.srl);
        // The WebView is found as the last child of srl, not by id; if another view were added
        // after it, this cast would fail.
        webView = (WebView) srl.getChildAt(srl.getChildCount() - 1);
    }

    /** The message a script evaluated by JsBridge hands to the page, unquoted as JavaScript would. */
    private static JsonObject sentToPage(String script) {
        String head = "WebViewJavascriptBridge._handleMessageFromJava('";
        assertTrue(script, script.startsWith(head) && script.endsWith("');"));
        // JsBridge passes each message as a single-quoted JavaScript string to
        // _handleMessageFromJava; the prefix and the three closing characters ' ) ; are cut off,
        // leaving only the literal.
        String literal = script.substring(head.length(), script.length() - 3);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < literal.length(); i++) {
            char c = literal.charAt(i);
            // A bare quote or newline would end or break the JavaScript string, so each one must
            // arrive escaped.
            assertTrue("unescaped quote in " + literal, c != '\'' && c != '\n');
            if (c == '\\') {
                // A backslash is undone by taking the next character: n, r and f become their
                // control characters, and anything else stands for itself. For example \' gives '
                // and \\ gives \.
                c = literal.charAt(++i);
                c = c == 'n' ? '\n' : c == 'r' ? '\r' : c == 'f' ? '\f' : c;
            }
            s.append(c);
        }
        // The unescaped text must be one JSON object, either a reply with responseId and
        // responseData or a call with handlerName and callbackId.
        return JsonParser.parseString(s.toString()).getAsJsonObject();
    }

    private static String fetch(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        try {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body as one token; an empty body makes next() throw NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } finally {
            in.close();
        }
    }

    /** Signs in with a code as the sign-in screen does and saves the session. */
    private static User signIn(String phone) throws Exception {
        // Gets the ApiService from the running application's component rather than building a new
        // one.
        ApiService api = ((ZTApp) RuntimeEnvironment.getApplication()).getApplicationComponent().getApiService();
        api.getVerificationCode(phone, 2).blockingFirst();
        // The code is read back with lastCode, so it has to be requested first, one line above.
        User user = api.signIn(phone, 2, null, AppRunner.server().lastCode(phone), "test").blockingFirst().getData();
        UserKey key = new UserKey();
        key.setAccessId(String.valueOf(user.getUserId()));
        key.setAccessToken(user.getAccessToken());
        // Saves both the key and the user, the two things the app later reads as the session, so
        // getClientParams can return this user's id and token.
        ClientHelper.saveUserKey(key);
        ClientHelper.saveUserData(user);
        return user;
    }
}
