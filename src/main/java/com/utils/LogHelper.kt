/*
 * Forwards info-level messages to android.util.Log under the given tag.
 */
package com.utils

import android.util.Log

/**
 * 日志工具类
 */
object LogHelper {
    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }
}
