/*
 * Writes text to the system clipboard or empties it, reporting a copy's outcome by toast.
 */
package com.utils

import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils

//剪切板管理工具类
object ClipboardManagerHelper {
    /**
     * 复制内容到剪切板
     */
    fun copy(context: Context?, content: String, successMsg: String, failMsg: String) {
        // Empty content leaves the clipboard untouched and shows failMsg; context must be non-null
        // for the ClipboardManager cast.
        if (!TextUtils.isEmpty(content)) {
        val cmb =
            context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cmb.text = content
            ToastHelper.shortToast(context,successMsg)
        } else{
            ToastHelper.shortToast(context, failMsg)
        }
    }

    /**
     * 清空剪切板
     */
    fun clear(context: Context?) {
        val clipboardManager =
            context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.text = ""
    }
}
