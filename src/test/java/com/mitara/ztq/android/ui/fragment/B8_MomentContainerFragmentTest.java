/*
 * Opens the moments screen from a blank activity and works through its two tabs against
 * AppRunner's server. The first tab pages through good/scYouLike: the test reads pages 1 to 3
 * itself, requires page 3 to be empty, and keeps scrolling until the footer shows its no-more-data
 * view just after the last item. The second tab lists material/list. There the single image opens
 * the gallery, a row with a url opens the web screen, and a share with com.tencent.mm installed
 * and storage permission granted must end in the share-failed toast. started consumes each started
 * intent and returns its extras as text for substring checks.
 */
package com.mitara.ztq.android.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mitara.ztq.android.AppRunner;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ui.activity.B3_GoodsDetailActivity;
import com.mitara.ztq.android.ui.activity.B7_MomentActivity;
import com.mitara.ztq.android.ui.activity.H1_ImageGalleryActivity;
import com.mitara.ztq.android.ui.activity.W1_WebActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The moments screen as the home page's "sck" card opens it: "guess you like" pages until the
 * server runs out, the moments list, and what a tap on each opens.
 */
@RunWith(RobolectricTestRunner.class)
public class B8_MomentContainerFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Obtains the server once before the test, so the app's requests and data share its
        // baseUrl.
        AppRunner.server();
    }

    /**
     * Opens baseUrl plus path, decodes the reply as UTF-8 JSON and returns its top-level data
     * object.
     */
    private static JsonObject data(String path) throws Exception {
        URL url = new URL(AppRunner.server().baseUrl() + path);
        return JsonParser.parseReader(new InputStreamReader(url.openStream(), "UTF-8"))
                .getAsJsonObject().getAsJsonObject("data");
    }

    /**
     * Waits until the adapter holds exactly n items, then runs 300 more so holders are bound
     * before the caller reads them.
     */
    private static void awaitCount(final RecyclerView list, final int n) throws Exception {
        AppRunner.runUntil(n + " rows", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == n;
            }
        });
        AppRunner.runFor(300);
    }

    /**
     * Takes the next started intent, requires it to target screen, and returns its extras bundle
     * as a string so callers can check that a value appears in any extra.
     */
    private static String started(Class<?> screen) {
        Intent intent = AppRunner.nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent.getExtras().toString();
    }

    @Test
    public void likesPageToTheEndAndMomentsOpenTheirImagesOrLinks() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        B7_MomentActivity.start(home, "素材库");
        Activity screen = AppRunner.launch(AppRunner.nextStarted()).get();
        assertEquals("素材库", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        TabLayout tabs = screen.findViewById(R.id.b8_moment_container_tabs);
        assertEquals(2, tabs.getTabCount());

        // "guess you like": page 1, then page 2, then an empty page ends the list
        String likes = "good/scYouLike?isIndex=0&key=cnxh&page=";
        final JsonArray page1 = data(likes + 1).getAsJsonArray("data");
        // all counts the items of pages 1 and 2; for example, 10 and 4 give 14, which puts the
        // footer at adapter position 14.
        final int all = page1.size() + data(likes + 2).getAsJsonArray("data").size();
        assertEquals(0, data(likes + 3).getAsJsonArray("data").size());
        final RecyclerView like = screen.findViewById(R.id.b9_you_like_recyclerview);
        // At first only page 1 is loaded, followed by the footer row.
        awaitCount(like, page1.size() + 1);
        like.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(started(B3_GoodsDetailActivity.class).contains(page1.get(0).getAsJsonObject().get("goodsId").getAsString()));
        // Each poll scrolls to the last row to draw in the next page, and the wait ends once
        // position all holds the footer with its no-more-data view VISIBLE.
        AppRunner.runUntil("the end of the likes", 15000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                like.smoothScrollToPosition(like.getAdapter().getItemCount() - 1);
                RecyclerView.ViewHolder footer = like.findViewHolderForAdapterPosition(all);
                return footer != null
                        && footer.itemView.findViewById(R.id.list_footer_no_more_data).getVisibility() == View.VISIBLE;
            }
        });
        // The empty third page adds nothing, so the total stays at both pages plus the footer.
        assertEquals(all + 1, like.getAdapter().getItemCount());

        // moments: an image row opens the gallery, a link row its page
        tabs.getTabAt(1).select();
        // The moments tab's expected rows come from material/list, page 1 with reqPageSize=10.
        JsonArray moments = data("material/list?reqPage=1&reqPageSize=10").getAsJsonArray("data");
        RecyclerView list = screen.findViewById(R.id.b7_moment_recyclerview);
        awaitCount(list, moments.size() + 1);
        JsonObject first = moments.get(0).getAsJsonObject();
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(first.get("title").getAsString(),
                ((TextView) row.findViewById(R.id.b7_moment_list_cell_title)).getText().toString());
        assertEquals(first.get("content").getAsString(),
                ((TextView) row.findViewById(R.id.b7_moment_list_cell_content)).getText().toString());
        // The single image opens the gallery, and the first image's address must appear in the
        // intent extras.
        row.findViewById(R.id.b7_moment_list_cell_single_image).performClick();
        assertTrue(started(H1_ImageGalleryActivity.class).contains(first.getAsJsonArray("images").get(0).getAsString()));
        // Finds the first moment with a non-empty url; the loop has no bound, so the page must
        // hold such a moment.
        int link = 0;
        while (moments.get(link).getAsJsonObject().get("url").getAsString().isEmpty()) {
            link++;
        }
        // Scrolling to the row and running 300 makes its holder available before the tap.
        list.scrollToPosition(link);
        AppRunner.runFor(300);
        list.findViewHolderForAdapterPosition(link).itemView.findViewById(R.id.b7_moment_list_cell_link_image).performClick();
        assertTrue(started(W1_WebActivity.class).contains(moments.get(link).getAsJsonObject().get("url").getAsString()));
        // with WeChat, its share goes out as a link (the share stand-in answers with an error here)
        PackageInfo wechat = new PackageInfo();
        // Installing a package named com.tencent.mm in the shadow package manager makes the app
        // see WeChat as installed, and WRITE_EXTERNAL_STORAGE is granted before the share.
        wechat.packageName = "com.tencent.mm";
        shadowOf(screen.getPackageManager()).installPackage(wechat);
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        list.findViewHolderForAdapterPosition(link).itemView.findViewById(R.id.b7_moment_list_cell_share_button).performClick();
        AppRunner.runFor(300);
        // The most recent toast must be the app's share-failed string.
        assertEquals(screen.getString(R.string.share_preview_page_share_failed), ShadowToast.getTextOfLatestToast());
    }
}
