/*
 * Wraps common system intents: opening the dialer with a number, opening a URL in an outside app,
 * and checking whether a package is installed. When the number or URL is empty, it shows a short
 * toast instead of launching anything. Exceptions thrown while starting the activity are caught
 * and printed rather than passed to the caller.
 */
package com.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

object IntentHelper {
    /**
     * 拨打电话
     */
    fun systemCall(context: Context?, telNumber: String?) {
        if (!TextUtils.isEmpty(telNumber)) {
            try {
                val phoneIntent = Intent()
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call, so no call permission is needed.
                phoneIntent.action = Intent.ACTION_DIAL
                phoneIntent.data = Uri.parse("tel:" + telNumber!!)
                // With a null context nothing starts and no error is raised.
                context?.startActivity(phoneIntent)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            ToastHelper.shortToast(context, "号码为空！")
        }
    }

    /**
     * 拨打电话
     */
    fun systemCall(context: Context?, telNumber: String?, promptMsg: String?) {
        // Works the same as the two-argument version, except that the caller supplies the toast
        // text shown when the number is empty.
        if (!TextUtils.isEmpty(telNumber)) {
            try {
                val phoneIntent = Intent()
                phoneIntent.action = Intent.ACTION_DIAL
                phoneIntent.data = Uri.parse("tel:" + telNumber!!)
                context?.startActivity(phoneIntent)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            ToastHelper.shortToast(context, promptMsg)
        }
    }

    /**
     * 跳转系统自带浏览器
     */
    fun openSystemWebView(context: Context?, url: String?) {
        if (!TextUtils.isEmpty(url)) {
            try {
                val mIntent = Intent()
                mIntent.action = Intent.ACTION_VIEW
                mIntent.data = Uri.parse(url)
                // FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that is not an
                // Activity, such as the application context.
                mIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // A null context throws here, and the catch below handles it, so nothing opens.
                context!!.startActivity(mIntent)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            ToastHelper.shortToast(context, "网页地址不能为空")
        }
    }

    /**
     * @param packageName 包名字
     */
    fun checkPackage(context: Context?, packageName: String?): Boolean {
        // A null or empty name returns false without asking the package manager.
        if (packageName == null || "" == packageName)
            return false
        try {
            // getApplicationInfo throws NameNotFoundException when the package is not installed,
            // which is returned as false. A null context throws a different exception that this
            // catch does not handle.
            context!!.packageManager.getApplicationInfo(packageName, 0)
            return true
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }

    }

    /**
     * 启动下个页面(不带参数)
     *
     * @param className 下个页面的类名
     */
    private fun startActivity(context: Context?, className: Class<*>) {
        val intent = Intent()
        context?.startActivity(intent)
    }

    /**
     * 启动下个页面(带参数)
     *
     * @param className 下个页面的类名
     * @param bundle    所带参数
     */
    private fun startActivity(context: Context?, className: Class<*>, bundle: Bundle) {
        val intent = Intent()
        intent.putExtras(bundle)
        context?.startActivity(intent)
    }

    /**
     * 启动下个页面(不带参数)
     *
     * @param className 下个页面的类名
     */
    private fun startActivity(activity: Activity?, className: Class<*>, code: Int) {
        val intent = Intent()
        activity?.startActivityForResult(intent, code)
    }

    /**
     * 启动下个页面(带参数)
     *
     * @param className 下个页面的类名
     */
    private fun startActivity(activity: Activity?, className: Class<*>, bundle: Bundle, code: Int) {
        val intent = Intent()
        intent.putExtras(bundle)
        activity?.startActivityForResult(intent, code)
    }
}
