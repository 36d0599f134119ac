/*
 * Loads an image URL into a view with Glide, doing nothing when the context or the view is null.
 */
package com.utils

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide

/**
 * 图片加载工具类
 */
object GlideHelper {
    fun loadImage(context: Context?, imageView: ImageView?, url: String?) {
        if (context == null || imageView == null) return
        Glide.with(context).load(url).into(imageView)
    }
}
