/*
 * Runs after the storage permission request for an update: on success it builds an UpdateManager
 * from the VersionBean's content and download URL and shows the update prompt.
 */
package com.main.activity

import com.base.bean.VersionBean
import com.utils.PermissionsCallBackHelper
import com.utils.PermissionsHelper
import com.utils.ToastHelper
import com.utils.UpdateManager

internal class VersionPermissionCallback(private val listener: VersionResultListener, private val data: VersionBean) : PermissionsCallBackHelper() {

    override fun back(isAll: Boolean) {
        if (isAll) {
            val manager = UpdateManager(listener.activity.mBaseActivity(), data.content, data.donwload_url)
            // is_constraint_switch "0" passes false; any other value, including null, passes true.
            if ("0" == data.is_constraint_switch) {
                manager.updatePrompt(listener.activity.mBaseActivity(), false)
            } else {
                manager.updatePrompt(listener.activity.mBaseActivity(), true)
            }
        } else {
            // On refusal a toast is shown and the user is sent to the permission settings screen.
            ToastHelper.shortToast(listener.activity.mBaseActivity(), "请打开存储权限后再使用")
            PermissionsHelper.gotoPermissionSettings(listener.activity.mBaseActivity())
        }
    }
}
