/*
 * Keeps one shared loading dialog. Calling show while a dialog is already visible does nothing.
 * Cancelling dismisses the dialog and clears the reference, so the next show builds a new one.
 */
package com.utils

import android.content.Context
import android.text.TextUtils
import android.view.Gravity

import cn.rongcloud.im.R

import com.view.CustomDialog

object ProgressDialogHelper {


    private var progressDialog: CustomDialog? = null

    /**
     * 显示加载提示框
     */
    fun showProgressDialog(context: Context?, msg: String?) {

        if (progressDialog != null && progressDialog!!.isShowing) return
        progressDialog = CustomDialog(context, R.layout.dialog_progress)
        progressDialog?.setGravity(Gravity.CENTER)
        progressDialog?.show()
        // A null or empty msg falls back to the default loading text.
        if (TextUtils.isEmpty(msg)) {
            progressDialog?.setText(R.id.progressText, "正在加载中……")
        } else {
            progressDialog?.setText(R.id.progressText, msg)
        }
    }

    /**
     * 取消加载提示框
     */
    fun cancelProgressDialog() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
        progressDialog = null
    }
}
