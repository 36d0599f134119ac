/*
 * Reads the app's own package record once, when the object is built, and keeps its version code,
 * version name, package name and the JM_CHANNEL manifest meta-data value for the getters.
 * getInstance builds one shared object lazily from the application context. The host URL is read
 * from a string resource on first request and reused afterwards.
 */
package com.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import cn.rongcloud.im.R;
import cn.rongcloud.im.SealApp;

public class AppInfoUtil {
    private static AppInfoUtil instance;
    private Context mContext;
    private int versionCode=0;
    private String versionName=null;
    private String channel=null;
    private String packageName;
    private String host_url = null;

    public AppInfoUtil(Context context) {
        mContext = context;
        PackageManager pm = context.getPackageManager();
        PackageInfo info;
        // If the package lookup throws, the stack trace is printed and any field not yet set keeps
        // its default: versionCode 0, and null for the name, package and channel.
        try {
            info = pm.getPackageInfo(mContext
                    .getPackageName(), 0);
            versionCode = info.versionCode;
            versionName = info.versionName;
            packageName = info.packageName;
            // The GET_META_DATA flag is what fills applicationInfo.metaData, and the channel
            // lookup below reads from that bundle.
            ApplicationInfo applicationInfo = pm.getApplicationInfo(
                    mContext.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = applicationInfo.metaData;
            channel = metaData.getString("JM_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static AppInfoUtil getInstance() {
        // The first call creates the object from the application context, so every later caller
        // gets the same cached values.
        if (instance == null) {
            instance = new AppInfoUtil(SealApp.getApplication());
        }
        return instance;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getChannel() {
        return channel;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getHostUrl() {
        // A null or empty value triggers the resource read, so the string is loaded on the first
        // call and returned as is after that.
        if (TextUtils.isEmpty(host_url)) {
            host_url = mContext.getResources().getString(R.string.home_url);
        }
        return host_url;
    }
}
