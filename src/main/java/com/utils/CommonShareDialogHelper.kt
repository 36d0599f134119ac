/*
 * Shows a share sheet anchored to the bottom of the screen. Tapping the first share row passes 0
 * to the callback and the second row passes 1; the sheet closes before the callback runs. The
 * cancel row only closes the sheet.
 */
package com.utils

import android.content.Context
import android.view.Gravity
import android.view.View

import cn.rongcloud.im.R

import com.view.CustomDialog

object CommonShareDialogHelper {

    /**
     * Each call overwrites this field, and the click handlers read it only when tapped, so any
     * handler dismisses whichever sheet was opened last.
     */
    private var mDialog: CustomDialog? = null

    /**
     * 通用分享
     * @param context            上下文
     */
    fun commonShareDialog(context: Context, commonDialogCallBackHelper: CommonDialogCallBackHelper) {
        mDialog = CustomDialog(context, R.layout.dialog_common_share)
        mDialog?.setGravity(Gravity.BOTTOM)
        mDialog?.show()
        mDialog?.setOnItemClickListener(R.id.shareWeChatLayout, View.OnClickListener {
            mDialog?.dismiss()
            commonDialogCallBackHelper.back(0)
        })
        mDialog?.setOnItemClickListener(R.id.shareFriendsLayout, View.OnClickListener {
            mDialog?.dismiss()
            commonDialogCallBackHelper.back(1)
        })
        mDialog?.setOnItemClickListener(R.id.shareCancelLayout, View.OnClickListener { mDialog?.dismiss() })
    }
}
