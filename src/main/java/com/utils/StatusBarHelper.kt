/*
 * Colours the status bar through StatusBarUtil with overlay alpha 0, so the colour is used
 * unchanged; resource 0 gives a transparent bar.
 */
package com.utils

import android.app.Activity
import android.graphics.Color

/**
 * 顶部状态栏工具类
 */
object StatusBarHelper {
    /**
     * @param colorRes 颜色资源，0 为透明
     */
    fun setTopColor(activity: Activity, colorRes: Int) {
        val color = if (colorRes == 0) Color.TRANSPARENT else ColorHelper.getColor(activity, colorRes)
        StatusBarUtil.setColor(activity, color, 0)
    }
}
