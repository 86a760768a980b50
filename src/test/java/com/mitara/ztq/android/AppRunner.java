package com.mitara.ztq.android;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Callable;

import apiserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as Android would under Robolectric: the API replacement on a free loopback port with
 * the base URL settings pointed at it, the main looper driven while the app's background calls
 * finish, activities started as the app starts them, and a picture of each screen reached.
 */
public final class AppRunner {
    private static ApiServer server;

    private AppRunner() {
    }

    /**
     * Starts the API replacement once per sandbox and points the app's base URL settings at it. Each
     * graphics mode loads its own copy of this class, so the settings are made again on every call.
     */
    public static synchronized ApiServer server() throws IOException {
        if (server == null) {
            server = ApiServer.start(0);
        }
        System.setProperty("ztq.api.baseUrl", server.baseUrl());
        System.setProperty("ztq.suggest.baseUrl", server.baseUrl());
        return server;
    }

    /** Drives the main looper (and its clock) until the condition holds; fails after the timeout. */
    public static void runUntil(String what, long timeoutMillis, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Drives the main looper for a while, so that pending work and delayed posts run. */
    public static void runFor(long millis) throws Exception {
        final long end = System.currentTimeMillis() + millis;
        runUntil("time", millis + 1000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return System.currentTimeMillis() >= end;
            }
        });
    }

    /** Starts the activity the intent names, through its whole creation, and shows it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> launch(Intent intent) throws ClassNotFoundException {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        System.out.println("activity reached: " + cls.getSimpleName());
        return controller;
    }

    /** The next activity the app asked to start, or null. */
    public static Intent nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app).getNextStartedActivity();
    }

    /** Waits until the app asks to start an activity and returns that intent. */
    public static Intent awaitStarted(String what, long timeoutMillis) throws Exception {
        final Intent[] found = new Intent[1];
        runUntil(what, timeoutMillis, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                found[0] = nextStarted();
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** Saves what the activity's window shows as target/screens/NAME.png. */
    public static File screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 480;
        int h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        return file;
    }
}
