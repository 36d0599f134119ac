/*
 * Gives the device model with all whitespace removed, or an empty string when Build.MODEL is null.
 */
package com.utils

import android.os.Build

object DeviceHelper {

    /**
     * 获取设备型号
     * (注意：有些设备型号会存在空格)
     */
    val model: String
        get() {
            val model = Build.MODEL
            return if (model != null) {
                model.trim { it <= ' ' }.replace("\\s*".toRegex(), "")
            } else ""
        }
}
