/*
 * Stores app settings as strings in the private "app_config" SharedPreferences file. getInstance
 * keeps one instance per application context and rebuilds it when a different one arrives. Values,
 * ints included, are written with putString and read with getString, so a missing key reads as ""
 * through the one-argument getString. token, account and userInfo have named getters and setters
 * over the same store.
 */
package com.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具类
 */
public class PreferenceHelper {
    private static PreferenceHelper instance;
    private final Context mContext;
    private final SharedPreferences mPreferences;

    private PreferenceHelper(Context context) {
        mContext = context;
        mPreferences = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    /**
     * The instance follows the application context, so a new application gets its own.
     */
    public static PreferenceHelper getInstance(Context context) {
        // context must not be null; storing the application context keeps the singleton from
        // holding an activity.
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.mContext != appContext) {
            instance = new PreferenceHelper(appContext);
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public void put(String key, String value) {
        // apply writes to disk in the background, and getString sees the new value at once.
        mPreferences.edit().putString(key, value).apply();
    }

    /**
     * Kept as text, so getString reads it back.
     */
    public void put(String key, int value) {
        // put(key, 5) stores "5"; read it back with getString and parse it.
        put(key, String.valueOf(value));
    }

    /** 登录令牌 */
    public String getToken() {
        return getString("token");
    }

    public void setToken(String token) {
        put("token", token);
    }

    /** 登录账号 */
    public String getAccount() {
        return getString("account");
    }

    public void setAccount(String account) {
        put("account", account);
    }

    /** 个人信息的 json */
    public String getUserInfo() {
        return getString("userInfo");
    }

    public void setUserInfo(String userInfo) {
        put("userInfo", userInfo);
    }
}
