/*
 * Reads the versionCode of this app's own installed package from the PackageManager and returns it
 * as a decimal string.
 */
package com.utils

import android.content.Context

/**
 * 应用信息工具类
 */
object SoftHelper {
    /** 已安装版本的 versionCode */
    fun getVersionCode(context: Context): String {
        return context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toString()
    }
}
