// Stand-in for the Alibaba Baichuan SDK's Taobao login, written for this project. There is no
// Taobao service here: showLogin() signs in at once, on the main thread, with a plain stand-in
// Session (its fields filled, no real token), which isLogin() and getSession() report until
// logout() clears it. As with the SDK, the login outlives a restart: a flag in the running
// Application's SharedPreferences keeps it.
package com.alibaba.baichuan.trade.biz.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.ali.auth.third.core.model.Session;

public class AlibcLogin {

    private static final AlibcLogin INSTANCE = new AlibcLogin();

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return prefs().getBoolean("login", false);
    }

    /** The stand-in session while logged in, else null. */
    public Session getSession() {
        if (!isLogin()) {
            return null;
        }
        Session session = new Session();
        session.topAccessToken = "stand-in-top-access-token";
        session.topAuthCode = "stand-in-top-auth-code";
        session.topExpireTime = "7200";
        session.nick = "淘宝用户";
        session.avatarUrl = ""; // no picture here
        session.openId = "stand-in-open-id";
        session.openSid = "stand-in-open-sid";
        session.userid = "stand-in-user";
        return session;
    }

    public void showLogin(final AlibcLoginCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                prefs().edit().putBoolean("login", true).apply();
                callback.onSuccess(0);
            }
        });
    }

    public void logout(final AlibcLoginCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                prefs().edit().remove("login").apply();
                callback.onSuccess(0);
            }
        });
    }

    // Nothing initialises this stand-in, so the running Application is looked up.
    private static SharedPreferences prefs() {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return app.getSharedPreferences("alibc_login_stand_in", Context.MODE_PRIVATE);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
