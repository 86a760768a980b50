package com.mitara.ztq.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.mitara.ztq.android.model.CategoryConfig;
import com.mitara.ztq.android.model.IndexPageData;
import com.mitara.ztq.android.model.MemberInfo;
import com.mitara.ztq.android.model.NavigationConfig;
import com.mitara.ztq.android.model.User;
import com.mitara.ztq.android.model.UserKey;

/**
 * The client's saved state: the signed-in user's key and data, configs cached at launch and a few
 * flags. Kept in SharedPreferences (objects as JSON) so it outlives a restart; ZTApp calls init().
 */
public final class ClientHelper {
    private static final String PREFS_NAME = "client";
    private static final String KEY_USER_KEY = "user_key";
    private static final String KEY_USER = "user";
    private static final String KEY_MEMBER_INFO = "member_info";
    private static final String KEY_NAVIGATION_CONFIG = "navigation_config";
    private static final String KEY_CATEGORY_CONFIG = "category_config";
    private static final String KEY_INDEX_PAGE_DATA = "index_page_data";
    private static final String KEY_FIRST_ACTIVE = "first_active";
    private static final String KEY_UPGRADE_LAST_VERSION = "upgrade_last_version";

    private static final Gson GSON = new Gson();
    private static final ClientHelper CLIENT = new ClientHelper();
    private static Context sContext;
    private static SharedPreferences sPrefs;

    private ClientHelper() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
        sPrefs = sContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Signed in means a user key is saved. */
    public static boolean userExists() {
        return getUserKey() != null;
    }

    public static UserKey getUserKey() {
        return read(KEY_USER_KEY, UserKey.class);
    }

    public static void saveUserKey(UserKey userKey) {
        write(KEY_USER_KEY, userKey);
    }

    public static void removeUserKey() {
        sPrefs.edit().remove(KEY_USER_KEY).apply();
    }

    public static User getUserData() {
        return read(KEY_USER, User.class);
    }

    public static void saveUserData(User user) {
        write(KEY_USER, user);
    }

    public static MemberInfo getMemberInfoData() {
        return read(KEY_MEMBER_INFO, MemberInfo.class);
    }

    public static void saveMemberInfoData(MemberInfo memberInfo) {
        write(KEY_MEMBER_INFO, memberInfo);
    }

    public static NavigationConfig getNavigationConfig() {
        return read(KEY_NAVIGATION_CONFIG, NavigationConfig.class);
    }

    public static void saveNavigationConfig(NavigationConfig config) {
        write(KEY_NAVIGATION_CONFIG, config);
    }

    public static CategoryConfig getCategoryConfig() {
        return read(KEY_CATEGORY_CONFIG, CategoryConfig.class);
    }

    public static void saveCategoryConfig(CategoryConfig config) {
        write(KEY_CATEGORY_CONFIG, config);
    }

    public static IndexPageData getIndexPageData() {
        return read(KEY_INDEX_PAGE_DATA, IndexPageData.class);
    }

    public static void saveIndexPageData(IndexPageData data) {
        write(KEY_INDEX_PAGE_DATA, data);
    }

    /** "actived" once the first launch has been reported, "" before. */
    public static String getFirstActiveFlag() {
        return sPrefs.getString(KEY_FIRST_ACTIVE, "");
    }

    public static void saveFirstActiveFlag() {
        sPrefs.edit().putString(KEY_FIRST_ACTIVE, "actived").apply();
    }

    /** The upgrade version the user chose to skip, "" when none. */
    public static String getAppUpgradeLastVersion() {
        return sPrefs.getString(KEY_UPGRADE_LAST_VERSION, "");
    }

    public static void saveAppUpgradeLastVersion(String version) {
        sPrefs.edit().putString(KEY_UPGRADE_LAST_VERSION, version).apply();
    }

    /** Information about the installed app. */
    public static ClientHelper client() {
        return CLIENT;
    }

    public String versionName() {
        try {
            return sContext.getPackageManager()
                    .getPackageInfo(sContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    // A null value is stored as JSON null and reads back as null.
    private static void write(String key, Object value) {
        sPrefs.edit().putString(key, GSON.toJson(value)).apply();
    }

    private static <T> T read(String key, Class<T> type) {
        return GSON.fromJson(sPrefs.getString(key, null), type);
    }
}
