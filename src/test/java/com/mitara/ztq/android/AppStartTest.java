/*
 * Robolectric test of the start path against the local API replacement: the server is started once
 * for the class, the launcher activity is built from the manifest's launch intent, and the test
 * waits for it to request the main activity, then launches that too. The expected tab names and
 * feed size are fetched from the same server, so the assertions follow whatever it serves.
 */
package com.mitara.ztq.android;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mitara.ztq.android.ui.activity.G2_MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start: ZTApp is created from the manifest, the launcher intent opens the splash, which loads
 * the server's configuration and hands over to the main screen with the server's tabs and home
 * feed. Pictures of both screens are saved under target/screens. This is also the README's start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.server();
    }

    /**
     * Fetches a path from the replacement server and returns the data member of its JSON reply; a
     * reply without data gives null.
     */
    static JsonObject data(String path) throws Exception {
        URL url = new URL(AppRunner.server().baseUrl() + path);
        JsonObject reply = JsonParser.parseReader(new InputStreamReader(url.openStream(), "UTF-8")).getAsJsonObject();
        return reply.getAsJsonObject("data");
    }

    @Test
    public void launcherReachesMainTabsWithServerData() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof ZTApp);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity launcher = AppRunner.launch(launch).get();
        AppRunner.screenshot(launcher, "01_launcher");

        // Robolectric does not start a requested activity by itself, so the queued intent is read
        // back and launched by hand; the 20 seconds cover the splash's configuration load.
        Intent next = AppRunner.awaitStarted("the main screen", 20000);
        assertEquals(G2_MainActivity.class.getName(), next.getComponent().getClassName());
        final Activity main = AppRunner.launch(next).get();

        final JsonArray tabs = data("index/bottomNavigation3").getAsJsonArray("navList");
        final JsonArray recommended = data("index/homePage").getAsJsonArray("recommendGoodsList");
        final TabLayout tabLayout = main.findViewById(R.id.tl_navigation);
        // Tabs and the home feed arrive through background calls, so the looper is driven until
        // both counts match the server's lists.
        AppRunner.runUntil("the home feed", 20000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView list = main.findViewById(R.id.b2_index_recommend_list_view);
                return tabLayout.getTabCount() == tabs.size() && list != null && list.getAdapter() != null
                        && list.getAdapter().getItemCount() == recommended.size();
            }
        });
        for (int i = 0; i < tabs.size(); i++) {
            // Each tab uses a custom view whose tv_label text must equal the server's name at the
            // same index, so the order of tabs matters too.
            TextView label = tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_label);
            assertEquals(tabs.get(i).getAsJsonObject().get("name").getAsString(), label.getText().toString());
        }
        // Half a second of looper time lets delayed posts run before the picture is taken.
        AppRunner.runFor(500);
        AppRunner.screenshot(main, "02_main");
    }
}
