/*
 * Resolves a colour resource to an ARGB int through ContextCompat.
 */
package com.utils

import android.content.Context

import androidx.core.content.ContextCompat

/**
 * 颜色工具类
 */
object ColorHelper {
    fun getColor(context: Context, resId: Int): Int {
        return ContextCompat.getColor(context, resId)
    }
}
