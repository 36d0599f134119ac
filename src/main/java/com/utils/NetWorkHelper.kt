/*
 * Reports whether the active network is connected.
 */
package com.utils

import android.content.Context
import android.net.ConnectivityManager

/**
 * 网络工具类
 */
object NetWorkHelper {
    /** 是否有已连接的网络 */
    fun hasNet(context: Context?): Boolean {
        // A null context or a missing service counts as no network.
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        val info = manager.activeNetworkInfo
        return info != null && info.isConnected
    }
}
