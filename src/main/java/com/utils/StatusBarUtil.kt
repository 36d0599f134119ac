/*
 * Sets an opaque status-bar colour, darkened by a black overlay whose alpha scales each channel;
 * alpha 0 keeps the colour as given.
 */
package com.utils

import android.app.Activity
import android.graphics.Color
import android.view.WindowManager

/**
 * 状态栏颜色工具类
 */
object StatusBarUtil {
    /**
     * 设置状态栏颜色，alpha（0–255）为叠加在上面的黑色的透明度
     */
    fun setColor(activity: Activity, color: Int, alpha: Int) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // The colour only shows with translucent status cleared and the bar background drawn by
        // the window.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = calculateStatusColor(color, alpha)
    }

    private fun calculateStatusColor(color: Int, alpha: Int): Int {
        if (alpha == 0) return color
        val a = 1 - alpha / 255f
        // Example: red 200 with alpha 51 gives 200 × 0.8 + 0.5 = 160.5, truncated to 160.
        val red = (Color.red(color) * a + 0.5).toInt()
        val green = (Color.green(color) * a + 0.5).toInt()
        val blue = (Color.blue(color) * a + 0.5).toInt()
        return Color.argb(255, red, green, blue)
    }
}
