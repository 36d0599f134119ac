/*
 * Opens a URL with ACTION_VIEW when the package com.taobao.taobao is installed, otherwise shows a
 * toast asking to install it first.
 */
package com.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * 淘宝工具类
 */
object TaoShopHelper {
    /**
     * 用淘宝 App 打开 tbopen:// 地址，未安装时提示
     */
    fun openTaoBaoApp(context: Context?, title: String?, url: String?) {
        if (IntentHelper.checkPackage(context, "com.taobao.taobao")) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // Needed because the context may not be an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context?.startActivity(intent)
        } else {
            ToastHelper.shortToast(context, "请先安装淘宝")
        }
    }
}
