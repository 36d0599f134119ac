/*
 * Builds a product title that starts with a 16dp platform icon for item types "B" and "C"; for any
 * other type the bare title is returned as plain text.
 */
package com.utils

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan

import androidx.core.content.ContextCompat

import cn.rongcloud.im.R

/**
 * 商品标题前加平台小图标（"B" 天猫，"C" 淘宝）
 */
object CommodityImageHelper {

    fun setCommodityLeftImage(context: Context?, itemType: String?, title: String?): CharSequence {
        val icon = when (itemType) {
            "B" -> R.mipmap.commodity_tmall
            "C" -> R.mipmap.commodity_taobao
            else -> return title ?: ""
        }
        // For "B" or "C" a null context throws here.
        val drawable = ContextCompat.getDrawable(context!!, icon)!!
        // 16dp converted to pixels and truncated; a density of 2.75 gives 44.
        val size = (16 * context.resources.displayMetrics.density).toInt()
        drawable.setBounds(0, 0, size, size)
        // 第一个字符是图标的占位
        val text = SpannableString("  " + (title ?: ""))
        // The icon takes only the first of the two leading spaces, and the second separates it
        // from the title; a null title yields the icon alone.
        text.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return text
    }
}
