/*
 * Shows an update dialog with the given text and, on confirm, queues the download URL with the
 * system DownloadManager. updatePrompt builds a new dialog on each call and wires both buttons.
 * download uses the constructor's context, not the one passed to updatePrompt.
 */
package com.utils

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.view.Gravity
import android.view.View
import android.widget.TextView

import cn.rongcloud.im.R

import com.view.CustomDialog

/**
 * 版本更新：提示弹窗，确认后用系统 DownloadManager 下载到公共下载目录
 */
class UpdateManager(private val context: Context, private val content: String?, private val downloadUrl: String?) {

    /**
     * Kept so the button listeners can dismiss the dialog that was shown last.
     */
    private var updateDialog: CustomDialog? = null

    /**
     * @param isForce 强制更新时没有“以后再说”，弹窗也不能取消
     */
    fun updatePrompt(context: Context, isForce: Boolean) {
        updateDialog = CustomDialog(context, R.layout.dialog_update)
        updateDialog?.setGravity(Gravity.CENTER)
        updateDialog?.setCancelable(!isForce)
        updateDialog?.show()
        updateDialog?.setText(R.id.contentText, content)
        (updateDialog!!.getView(R.id.cancelBtn) as TextView).visibility = if (isForce) View.GONE else View.VISIBLE
        updateDialog?.setOnItemClickListener(R.id.cancelBtn, View.OnClickListener {
            updateDialog?.dismiss()
        })
        updateDialog?.setOnItemClickListener(R.id.confirmBtn, View.OnClickListener {
            // 强制更新时弹窗留在原处
            if (!isForce) {
                updateDialog?.dismiss()
            }
            // Runs on every confirm tap; with a forced dialog still open, each tap queues another
            // download.
            download()
        })
    }

    private fun download() {
        val uri = Uri.parse(downloadUrl)
        val request = DownloadManager.Request(uri)
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        // The file takes the URL's last path segment, e.g. …/files/app.apk gives app.apk; a URL
        // with no path segment falls back to update.apk.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.lastPathSegment ?: "update.apk")
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        manager.enqueue(request)
        ToastHelper.shortToast(context, "正在后台下载")
    }
}
