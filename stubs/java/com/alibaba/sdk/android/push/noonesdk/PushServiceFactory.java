// Stand-in for the Alibaba push SDK's PushServiceFactory, written for this project. It needs no
// init: the device id is a random id made once per install and kept in SharedPreferences.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushServiceFactory {

    private static final PushService SERVICE = new PushService();

    public static PushService getCloudPushService() {
        return SERVICE;
    }

    public static class PushService {

        public synchronized String getDeviceId() {
            SharedPreferences prefs = application().getSharedPreferences("push_stand_in", Context.MODE_PRIVATE);
            String id = prefs.getString("device_id", null);
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("device_id", id).apply();
            }
            return id;
        }

        // Nothing initialises this stand-in, so the running Application is looked up.
        private static Context application() {
            try {
                return (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
