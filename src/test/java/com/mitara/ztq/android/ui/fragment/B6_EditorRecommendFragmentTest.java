/*
 * Opens the editor picks screen from a blank activity and checks it against recommend/list with
 * reqPageSize=10, read directly. Once the list's count matches the picks array, the row at
 * position 1 must show pick 1's title and subtitle. Tapping that row's root view must start the
 * web screen, with the pick's goodsListUrl somewhere in the intent extras.
 */
package com.mitara.ztq.android.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mitara.ztq.android.AppRunner;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ui.activity.B6_EditorRecommendActivity;
import com.mitara.ztq.android.ui.activity.W1_WebActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Editor picks as the home page's "xbtj" card opens them: the server's picks, a tap opens the
 * pick's page.
 */
@RunWith(RobolectricTestRunner.class)
public class B6_EditorRecommendFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.server();
    }

    @Test
    public void picksShowAndOpenTheirPage() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        B6_EditorRecommendActivity.start(home, "小编推荐");
        // The intent that start fires from home is taken with nextStarted and launched through
        // AppRunner.
        Activity screen = AppRunner.launch(AppRunner.nextStarted()).get();
        assertEquals("小编推荐", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        URL url = new URL(AppRunner.server().baseUrl() + "recommend/list?reqPageSize=10");
        final JsonArray picks = JsonParser.parseReader(new InputStreamReader(url.openStream(), "UTF-8"))
                .getAsJsonObject().getAsJsonArray("data");
        final RecyclerView list = screen.findViewById(R.id.rv_items);
        // The list holds exactly one row per pick, with no footer row.
        AppRunner.runUntil("the picks", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == picks.size();
            }
        });
        // The extra run time lets rows bind before the holder at position 1 is read.
        AppRunner.runFor(300);
        JsonObject pick = picks.get(1).getAsJsonObject();
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        assertEquals(pick.get("title").getAsString(),
                ((TextView) row.itemView.findViewById(R.id.tv_goods_title)).getText().toString());
        assertEquals(pick.get("subTitle").getAsString(),
                ((TextView) row.itemView.findViewById(R.id.tv_goods_sub_title)).getText().toString());
        row.itemView.findViewById(R.id.root).performClick();
        Intent web = AppRunner.nextStarted();
        assertEquals(W1_WebActivity.class.getName(), web.getComponent().getClassName());
        // The URL is looked for in the extras bundle's string form, so the check holds whichever
        // extra key carries it.
        assertTrue(web.getExtras().toString().contains(pick.get("goodsListUrl").getAsString()));
    }
}
