/*
 * Covers three starts of the launcher. Against the reachable test server it must hand over to G2
 * within 4 s and pass the push bundle through. ClientHelper must then hold navigation, category
 * and home data matching the API, and polling waits for the activation flag and the downloaded tab
 * icons, which the main screen shows. A launcher brought to front must finish without starting
 * anything. Re-running the application's onCreate against a dead address must still hand over,
 * later, with nothing cached and the local tab labels. launcherIntent is shared with
 * G2_MainActivityTest.
 */
package com.mitara.ztq.android.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitara.ztq.android.AppRunner;
import com.mitara.ztq.android.ClientHelper;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ZTApp;
import com.mitara.ztq.android.model.Category;
import com.mitara.ztq.android.model.NavigationTabItem;
import com.mitara.ztq.android.model.SubCategory;
import com.mitara.ztq.android.util.ImageManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The start: the launcher caches the server's configuration, reports activation and hands over to G2. */
@RunWith(RobolectricTestRunner.class)
public class G1_LauncherActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.server();
    }

    /**
     * Uses the package manager's launch intent, so the test starts whatever activity the manifest
     * marks as the launcher; it is public so G2_MainActivityTest can start the same way.
     */
    public static Intent launcherIntent() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    @Test
    public void startCachesConfigurationAndHandsOverToMain() throws Exception {
        Bundle push = new Bundle();
        // The push bundle sits under notification_key with its JSON under push_data; the handover
        // must carry the same string, as checked below.
        push.putString("push_data", "{\"openType\":0,\"url\":\"x\",\"id\":\"p\"}");
        long start = SystemClock.uptimeMillis();
        AppRunner.launch(launcherIntent().putExtra("notification_key", push));
        Intent next = AppRunner.awaitStarted("the main screen", 10000);
        assertEquals(G2_MainActivity.class.getName(), next.getComponent().getClassName());
        // With a reachable server the handover takes under 4000 ms, unlike the unreachable case
        // below, which takes at least that long.
        assertTrue(SystemClock.uptimeMillis() - start < 4000);
        assertEquals(push.getString("push_data"), next.getBundleExtra("notification_key").getString("push_data"));

        final List<NavigationTabItem> tabs = ClientHelper.getNavigationConfig().getNavList();
        // Counts are compared with fresh API calls made through F1_SettingsActivityTest.api(), so
        // the cache holds every tab and category the server returns.
        assertEquals(F1_SettingsActivityTest.api().getBottomNavigation3().blockingFirst().getData().getNavList().size(), tabs.size());
        List<Category> categories = ClientHelper.getCategoryConfig().getCategoryList();
        assertEquals(F1_SettingsActivityTest.api().getCategoryList().blockingFirst().getData().size(), categories.size());
        for (Category c : categories) {
            for (SubCategory sub : c.getGoodCatesTwo()) {
                // Each subcategory must carry its parent's category id.
                assertEquals(c.getCategory_id(), sub.getCategory_id());
            }
        }
        // The cached home data must hold exactly 6 recommended goods.
        assertEquals(6, ClientHelper.getIndexPageData().getRecommendGoodsList().size());

        final ImageManager images = ((ZTApp) RuntimeEnvironment.getApplication()).getApplicationComponent().getImageManager();
        // Activation and icon downloads continue after the handover, so this polls for up to 10 s
        // until getSelector returns a 32x32 selector built from each tab's selected and unselected
        // icons, and the activation flag reads "actived".
        AppRunner.runUntil("activation and tab icons", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (NavigationTabItem tab : tabs) {
                    if (images.getSelector(tab.getName() + "_selected", tab.getName() + "_unselected", 32, 32) == null) {
                        return false;
                    }
                }
                return "actived".equals(ClientHelper.getFirstActiveFlag());
            }
        });
        // the main screen draws the downloaded icons instead of its local ones
        Activity main = AppRunner.launch(next).get();
        TabLayout tabLayout = main.findViewById(R.id.tl_navigation);
        assertEquals(tabs.size(), tabLayout.getTabCount());
        ImageView icon = tabLayout.getTabAt(0).getCustomView().findViewById(R.id.iv_icon);
        assertTrue(((StateListDrawable) icon.getDrawable()).getCurrent() instanceof BitmapDrawable);
    }

    @Test
    public void broughtToFrontClosesAtOnce() throws Exception {
        // With FLAG_ACTIVITY_BROUGHT_TO_FRONT the launcher finishes at once; the following 1500 ms
        // run is longer than its 1 s wait, so a delayed handover would have shown up as a started
        // intent.
        Activity launcher = AppRunner.launch(launcherIntent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)).get();
        assertTrue(launcher.isFinishing());
        AppRunner.runFor(1500);
        assertNull(AppRunner.nextStarted());
    }

    @Test
    public void unreachableServerStillOpensMainWithLocalTabs() throws Exception {
        ZTApp app = (ZTApp) RuntimeEnvironment.getApplication();
        // Port 1 on loopback refuses connections, so re-running onCreate rebuilds the app against
        // a server that never answers; the finally block restores the test server's address even
        // if onCreate throws.
        System.setProperty("ztq.api.baseUrl", "http://127.0.0.1:1/");
        try {
            app.onCreate();
        } finally {
            System.setProperty("ztq.api.baseUrl", AppRunner.server().baseUrl());
        }
        long start = SystemClock.uptimeMillis();
        AppRunner.launch(launcherIntent());
        Intent next = AppRunner.awaitStarted("the main screen", 10000);
        // the launcher waits 1 s, then 3 s more for loads that never end
        assertTrue(SystemClock.uptimeMillis() - start >= 4000);
        assertNull(ClientHelper.getNavigationConfig());
        assertNull(ClientHelper.getIndexPageData());
        // With activation never reported, the flag reads as an empty string rather than null.
        assertEquals("", ClientHelper.getFirstActiveFlag());

        final Activity main = AppRunner.launch(next).get();
        TabLayout tabLayout = main.findViewById(R.id.tl_navigation);
        // The fallback tabs come from local resources in this fixed order and are compared
        // position by position.
        String[] local = {"首页", "分类", "品牌", "超低价", "我的"};
        assertEquals(local.length, tabLayout.getTabCount());
        for (int i = 0; i < local.length; i++) {
            assertEquals(local[i], ((TextView) tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_label)).getText().toString());
        }
        // The main screen's own load fails as well, so this waits up to 10 s for its failure
        // layout to become visible.
        AppRunner.runUntil("the failure view", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.findViewById(R.id.lw_fail_layout).getVisibility() == View.VISIBLE;
            }
        });
    }
}
