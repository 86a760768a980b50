/*
 * Robolectric test that signs in through the app's own ApiService against the replacement server,
 * opens AlibcWebViewActivity with its static start from a bare activity, and then drives the page
 * callbacks by hand through ShadowWebView, which only records loads.
 */
package com.mitara.ztq.android.alibc;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.mitara.ztq.android.AppRunner;
import com.mitara.ztq.android.ClientHelper;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ZTApp;
import com.mitara.ztq.android.model.User;
import com.mitara.ztq.android.model.UserKey;
import com.mitara.ztq.android.network.api.ApiService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * AlibcWebViewActivity, which nothing in the app starts: started as its start() does with a
 * served page, it loads it and shows its title; a finished Taobao order page is reported to the
 * replacement without an error for the user.
 */
@RunWith(RobolectricTestRunner.class)
public class AlibcWebViewActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.server();
    }

    @Test
    public void loadsThePageAndReportsAVisitedOrderPage() throws Exception {
        // Signs in first; the closing userExists check then shows that reporting the order page
        // left the session in place.
        signIn("13970000291");
        String url = AppRunner.server().baseUrl() + "h5/coupon.html";
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AlibcWebViewActivity.start(from, url);
        // start() only requests the activity; the intent it queued is read back and built through
        // its full lifecycle.
        Activity page = AppRunner.launch(AppRunner.nextStarted()).get();
        WebView webView = page.findViewById(R.id.alibc_webview);
        ShadowWebView web = shadowOf(webView);
        assertEquals(url, web.getLastLoadedUrl());

        // onPageFinished is called by hand; after it the activity must show the WebView's title in
        // tv_title.
        web.getWebViewClient().onPageFinished(webView, url);
        assertEquals(webView.getTitle(), ((TextView) page.findViewById(R.id.tv_title)).getText().toString());

        String orders = "https://h5.m.taobao.com/mlapp/olist.html?tabCode=all";
        // loadUrl on the shadowed WebView only records the URL, so onPageFinished is again called
        // by hand with the order-list URL.
        webView.loadUrl(orders);
        web.getWebViewClient().onPageFinished(webView, orders);
        // The report goes out through a background call; a second of looper time lets it complete
        // before checking that no toast appeared.
        AppRunner.runFor(1000);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(ClientHelper.userExists());
    }

    /** Signs in with a code as the sign-in screen does and saves the session. */
    private static void signIn(String phone) throws Exception {
        ApiService api = ((ZTApp) RuntimeEnvironment.getApplication()).getApplicationComponent().getApiService();
        api.getVerificationCode(phone, 2).blockingFirst();
        User user = api.signIn(phone, 2, null, AppRunner.server().lastCode(phone), "test").blockingFirst().getData();
        UserKey key = new UserKey();
        key.setAccessId(String.valueOf(user.getUserId()));
        key.setAccessToken(user.getAccessToken());
        ClientHelper.saveUserKey(key);
        ClientHelper.saveUserData(user);
    }
}
