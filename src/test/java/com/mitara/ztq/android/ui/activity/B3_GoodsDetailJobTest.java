/*
 * Tests the goods detail screen B3 under Robolectric, launched either with a goods summary JSON
 * extra or with a bare goods id. It compares what the screen shows and starts with what the server
 * returns for the same goods. Static helpers fetch server data, build the start intent, sign a
 * user in through the app's own ApiService, poll for views and drain recorded activity starts. The
 * buy tests depend on call order: lastStarted() first clears earlier starts, then comes a tap and
 * a confirm dialog, so the intent read afterwards is the one the tap caused. Sign-in state is
 * written through ClientHelper and read back later for the uid the coupon link must carry.
 */
package com.mitara.ztq.android.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mitara.ztq.android.AppRunner;
import com.mitara.ztq.android.ClientHelper;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ZTApp;
import com.mitara.ztq.android.model.CategoryGoods;
import com.mitara.ztq.android.model.User;
import com.mitara.ztq.android.model.UserKey;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.util.JsonUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Goods detail and buying: B3 started as the lists and the push/banner links start it,
 * with the API replacement's goods, detail, ticker and "you may like" answers.
 */
@RunWith(RobolectricTestRunner.class)
public class B3_GoodsDetailJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Obtains the server once before any test; every helper below builds its URLs from its
        // baseUrl().
        AppRunner.server();
    }

    static JsonObject data(String path) throws Exception {
        URL url = new URL(AppRunner.server().baseUrl() + path);
        // Returns the response's data member as an object, and throws if it is anything else, so
        // only endpoints that answer with an object can be read this way.
        return JsonParser.parseReader(new InputStreamReader(url.openStream(), "UTF-8"))
                .getAsJsonObject().get("data").getAsJsonObject();
    }

    /** The goods as a list passes it to B3: the CategoryGoods JSON. */
    static Intent byJson(String goodsId) throws Exception {
        // Round-trips the commodity through CategoryGoods, so the extra holds only the fields that
        // model keeps and not the raw server JSON.
        JsonObject goods = data("good/goodIdDetail?goodsId=" + goodsId).getAsJsonObject("commodity");
        String json = JsonUtils.toJson(JsonUtils.fromJson(goods.toString(), CategoryGoods.class));
        return new Intent(RuntimeEnvironment.getApplication(), B3_GoodsDetailActivity.class)
                .putExtra(B3_GoodsDetailActivity.KEY_GOODS_SUMMARY_DATA, json);
    }

    /** Signs in with a verification code as A7 does, and saves the key as its presenter does. */
    static void signIn(String phone) throws Exception {
        // Uses the ApiService the app itself is built with, so these requests go through the same
        // client and to the same server as the screens.
        ApiService api = ((ZTApp) RuntimeEnvironment.getApplication()).getApplicationComponent().getApiService();
        // The code must be requested before signIn so that lastCode(phone) has one to return;
        // blockingFirst waits for each answer.
        api.getVerificationCode(phone, 2).blockingFirst();
        User user = api.signIn(phone, 2, null, AppRunner.server().lastCode(phone), "test").blockingFirst().getData();
        UserKey key = new UserKey();
        // The access id is the user id as a string; the buy tests expect it as the uid in the
        // coupon link.
        key.setAccessId(String.valueOf(user.getUserId()));
        key.setAccessToken(user.getAccessToken());
        key.setTbAccessToken("");
        ClientHelper.saveUserKey(key);
        ClientHelper.saveUserData(user);
    }

    static void waitForDetail(final Activity a) throws Exception {
        // The seller block becoming visible is taken as the sign that the detail answer has been
        // shown; the limit is 20000.
        AppRunner.runUntil("the goods detail", 20000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.findViewById(R.id.goods_detail_seller_info_layout).getVisibility() == View.VISIBLE;
            }
        });
    }

    static int count(Activity a, int listId) {
        RecyclerView.Adapter adapter = ((RecyclerView) a.findViewById(listId)).getAdapter();
        // A list whose adapter is not set yet counts as 0, so polls can call this before the data
        // arrives.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Drains the starts recorded so far and returns the last one. */
    static Intent lastStarted() {
        Intent last = null;
        // The loop stops when nextStarted() returns null and keeps only the last intent, so
        // earlier starts, such as those during launch, are discarded.
        for (Intent i = AppRunner.nextStarted(); i != null; i = AppRunner.nextStarted()) {
            last = i;
        }
        return last;
    }

    static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    @Test
    public void detailByJsonShowsPicturesSellerTickerLikesIntroductionAndGallery() throws Exception {
        // Expected values come from the server's detail answer: details holds the seller block and
        // mainPics, goods the title, and imageDetails the introduction pictures.
        final JsonObject detail = data("good/searchSearchDetails?goodId=g1002");
        final JsonObject seller = detail.getAsJsonObject("details");
        // Counted before launch, so the poll below compares against a fixed number.
        final int likes = alikeCount("g1002");
        final Activity a = AppRunner.launch(byJson("g1002")).get();
        waitForDetail(a);
        AppRunner.runUntil("ticker, likes and introduction", 20000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The ticker, the likes and the introduction appear separately, so one poll waits
                // for all three; the like list must hold exactly as many items as searchYouLike
                // returns for the title.
                return a.findViewById(R.id.goods_detail_order_broadcast).getVisibility() == View.VISIBLE
                        && count(a, R.id.goods_detail_list_like) == likes
                        && count(a, R.id.goods_detail_introduction_list) == detail.getAsJsonArray("imageDetails").size();
            }
        });
        assertTrue(text(a, R.id.goods_detail_name).endsWith(detail.getAsJsonObject("goods").get("title").getAsString()));
        assertEquals(seller.get("sellerName").getAsString(), text(a, R.id.goods_detail_seller_info_name));
        // The logistics and service lines are the string resource label directly followed by the
        // server value, with no separator.
        assertEquals(a.getString(R.string.goods_detail_page_seller_logistics) + seller.get("logisticsService").getAsString(),
                text(a, R.id.goods_detail_seller_info_logistics_content));
        assertEquals(a.getString(R.string.goods_detail_page_seller_service) + seller.get("sellerServiceScore").getAsString(),
                text(a, R.id.goods_detail_seller_info_service_content));

        // The banner holds the summary picture and the detail's main pictures; a tap opens the gallery.
        JsonArray mainPics = seller.getAsJsonArray("mainPics");
        ViewPager banner = a.findViewById(R.id.goods_detail_image_banner).findViewById(R.id.vp_content);
        // One page more than mainPics, because the summary picture comes first; so mainPics[0] is
        // at index 1, as checked below for the gallery list.
        assertEquals(1 + mainPics.size(), banner.getAdapter().getCount());
        banner.setCurrentItem(1);
        // Lets the pager settle on page 1 before its child is tapped.
        AppRunner.runFor(200);
        banner.getChildAt(1).performClick();
        Intent gallery = lastStarted();
        assertEquals(H1_ImageGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        List<String> images = gallery.getStringArrayListExtra(H1_ImageGalleryActivity.KEY_IMAGE_LIST);
        assertEquals(1 + mainPics.size(), images.size());
        assertEquals(mainPics.get(0).getAsString(), images.get(1));
        Activity h1 = AppRunner.launch(gallery).get();
        // The gallery opens at the tapped picture, and the indicator counts from one, so index 1
        // reads "2/" and the total.
        assertEquals("2/" + images.size(), text(h1, R.id.vp_indicator));
    }

    private static int alikeCount(String goodsId) throws Exception {
        // Looks up the title first, because the likes query is made by URL-encoded title, not by
        // id.
        String title = data("good/goodIdDetail?goodsId=" + goodsId).getAsJsonObject("commodity").get("title").getAsString();
        URL url = new URL(AppRunner.server().baseUrl() + "good/searchYouLike?title=" + URLEncoder.encode(title, "UTF-8"));
        // Unlike data(), this endpoint's data is an array, so it is read directly and only its
        // size is kept.
        return JsonParser.parseReader(new InputStreamReader(url.openStream(), "UTF-8"))
                .getAsJsonObject().getAsJsonArray("data").size();
    }

    @Test
    public void detailByIdWithoutIntroductionPicturesOpensTheIntroductionPage() throws Exception {
        // Started with only KEY_GOODS_ID, so the screen must fetch everything itself.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), B3_GoodsDetailActivity.class)
                .putExtra(B3_GoodsDetailActivity.KEY_GOODS_ID, "g1027");
        final Activity a = AppRunner.launch(intent).get();
        waitForDetail(a);
        assertTrue(text(a, R.id.goods_detail_name).endsWith("冻干草莓 酸甜脆"));
        // For this goods the introduction is an entry row; a tap opens B4 with the detail's
        // taoBaoDetails value as KEY_INTRO_URL.
        View entry = a.findViewById(R.id.goods_detail_introduction_layout);
        assertEquals(View.VISIBLE, entry.getVisibility());
        entry.performClick();
        Intent intro = lastStarted();
        assertEquals(B4_GoodsIntroductionActivity.class.getName(), intro.getComponent().getClassName());
        String page = data("good/searchSearchDetails?goodId=g1027").get("taoBaoDetails").getAsString();
        assertEquals(page, intro.getStringExtra(B4_GoodsIntroductionActivity.KEY_INTRO_URL));
        Activity b4 = AppRunner.launch(intro).get();
        assertEquals(View.VISIBLE, b4.findViewById(R.id.goods_introduction_webview).getVisibility());
    }

    /** Waits for the coupon link to open in the app's web page and returns its URL. */
    static String awaitTradePage() throws Exception {
        // awaitStarted waits up to 20000 for the next start instead of reading only what is
        // already recorded.
        Intent web = AppRunner.awaitStarted("the coupon page", 20000);
        assertEquals(W1_WebActivity.class.getName(), web.getComponent().getClassName());
        // The URL is read under the literal key KEY_ORIGINAL_URI.
        return web.getStringExtra("KEY_ORIGINAL_URI");
    }

    static Dialog awaitConfirmDialog() throws Exception {
        AppRunner.runUntil("a confirm dialog", 20000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                // Only a showing dialog that holds the confirm layout's OK button ends the wait;
                // any other latest dialog keeps it polling.
                return d != null && d.isShowing() && d.findViewById(R.id.dialog_confirm_layout_ok) != null;
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void buyLoggedOutSignsInThenOpensTheUsersCouponLink() throws Exception {
        Activity a = AppRunner.launch(byJson("g1003")).get();
        waitForDetail(a);
        // Clears the starts made so far, so the lastStarted() after the dialog returns what the
        // dialog led to.
        lastStarted();
        a.findViewById(R.id.goods_detail_footer_buy).performClick();
        // Buying while logged out first asks in a confirm dialog; OK leads to the A7 sign-in
        // screen.
        click(awaitConfirmDialog(), R.id.dialog_confirm_layout_ok);
        Intent login = lastStarted();
        assertEquals(A7_SignInActivity.class.getName(), login.getComponent().getClassName());

        // Signs in outside the screen, then hands B3 a RESULT_OK for the login intent as A7 would,
        // and B3 goes on to the coupon link with the new user's id.
        signIn("13940000001");
        shadowOf(a).receiveResult(login, Activity.RESULT_OK, null);
        String link = awaitTradePage();
        // The link is the assertion message, so a failure prints it.
        assertTrue(link, link.contains("goodsId=g1003&uid=" + ClientHelper.getUserKey().getAccessId()));
    }

    @Test
    public void buyLoggedOutAndDecliningLoginStillOpensTheLink() throws Exception {
        Activity a = AppRunner.launch(byJson("g1003")).get();
        waitForDetail(a);
        lastStarted();
        // The coupon info row starts the same buy path as the footer button.
        a.findViewById(R.id.goods_detail_coupon_info_content).performClick();
        click(awaitConfirmDialog(), R.id.dialog_confirm_layout_cancel);
        String link = awaitTradePage();
        // Declining still opens the link, but it has no uid and ends right after the goods id.
        assertTrue(link, link.endsWith("coupon.html?goodsId=g1003"));
    }

    @Test
    public void buyLoggedInOpensTheLinkBeforeTheDetailHasArrived() throws Exception {
        // Signed in before launch, so the test expects no confirm dialog.
        signIn("13940000002");
        Activity a = AppRunner.launch(byJson("g1004")).get();
        // Pressed at once: the presenter waits for the detail (and its link) before opening it.
        a.findViewById(R.id.goods_detail_footer_buy).performClick();
        String link = awaitTradePage();
        assertTrue(link, link.contains("goodsId=g1004&uid=" + ClientHelper.getUserKey().getAccessId()));
    }

    @Test
    public void unknownGoodsIdOffersTheOutsidePage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), B3_GoodsDetailActivity.class)
                .putExtra(B3_GoodsDetailActivity.KEY_GOODS_ID, "nope");
        // The launched controller is not kept; only the dialog and the started intent are checked.
        AppRunner.launch(intent);
        // For an unknown id the screen offers a confirm dialog; OK opens W1 with the taoBaoUrl the
        // server still returns for that id.
        click(awaitConfirmDialog(), R.id.dialog_confirm_layout_ok);
        Intent web = lastStarted();
        assertEquals(W1_WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(data("good/goodIdDetail?goodsId=nope").get("taoBaoUrl").getAsString(),
                web.getStringExtra("KEY_ORIGINAL_URI"));
    }
}
