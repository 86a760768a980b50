package com.mitara.ztq.android.ui.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.mitara.ztq.android.AppRunner;
import com.mitara.ztq.android.ClientHelper;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ZTApp;
import com.mitara.ztq.android.model.User;
import com.mitara.ztq.android.model.UserKey;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.ui.activity.G2_MainActivity;
import com.mitara.ztq.android.ui.activity.W1_WebActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/**
 * Taobao orders from the me menu. Nobody is logged in to Taobao, so the app asks the Baichuan
 * login (its stand-in signs in at once); the app's own tbAuth call links that session and then
 * opens the order page that was asked for.
 */
@RunWith(RobolectricTestRunner.class)
public class A4_MeTaobaoOrdersTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.server();
    }

    @Test
    public void taobaoOrdersNeedTaobaoLoginThenTbAuth() throws Exception {
        signIn("13970000251");
        final G2_MainActivity main = AppRunner.<G2_MainActivity>launch(new Intent(RuntimeEnvironment.getApplication(), G2_MainActivity.class)).get();
        final TabLayout tabs = main.findViewById(R.id.tl_navigation);
        AppRunner.runUntil("the tabs", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tabs.getTabCount() > 0;
            }
        });
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        AppRunner.runUntil("the me menu", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View item = main.findViewById(R.id.fragment_me_menu_item4);
                return item != null && "淘宝订单".equals(((TextView) item.findViewById(R.id.tv_name)).getText().toString());
            }
        });

        // the Baichuan stand-in signs in at once; the app links that session by tbAuth, then opens the orders
        main.findViewById(R.id.fragment_me_menu_item4).performClick();
        Intent orders = AppRunner.awaitStarted("the order page", 10000);
        assertEquals(W1_WebActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals("https://h5.m.taobao.com/mlapp/olist.html?tabCode=all", orders.getStringExtra("KEY_ORIGINAL_URI"));
        assertEquals("淘宝用户", AppRunner.server().taobaoAccount(ClientHelper.getUserData().getUserId()));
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
