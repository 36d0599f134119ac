/*
 * Shows a short toast, doing nothing when the context is null.
 */
package com.utils

import android.content.Context
import android.widget.Toast

/**
 * 提示工具类
 */
object ToastHelper {
    fun shortToast(context: Context?, text: CharSequence?) {
        if (context == null) return
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
