package com.mitara.ztq.android.model;

import com.google.gson.Gson;
import com.mitara.ztq.android.ClientHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Client parameters handed to web pages (JS bridge "getClientParams").
 */
public class ClientInfo {

    /**
     * JSON with the login key (empty when logged out), the platform and the given timestamp.
     */
    public static String jsonForWeb(String timestamp) {
        Map<String, String> info = new HashMap<>();
        UserKey key = ClientHelper.getUserKey();
        info.put("accessId", key != null && key.getAccessId() != null ? key.getAccessId() : "");
        info.put("accessToken", key != null && key.getAccessToken() != null ? key.getAccessToken() : "");
        info.put("platform", PlatformType.ANDROID.toString());
        info.put("timestamp", timestamp);
        return new Gson().toJson(info);
    }
}
