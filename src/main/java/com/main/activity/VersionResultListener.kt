/*
 * Handles the version check response: a successful result whose version is newer than the
 * installed one starts a storage permission request, which VersionPermissionCallback turns into an
 * update prompt.
 */
package com.main.activity

import android.Manifest

import com.base.bean.VersionBean
import com.http.HttpResult
import com.http.IBaseModel
import com.http.INetListenner
import com.utils.PermissionsHelper
import com.utils.SoftHelper

internal class VersionResultListener(internal val activity: MainActivity) : INetListenner<IBaseModel> {

    override fun onResult(model: IBaseModel?) {
        val result = model as HttpResult<*>

        // Any other errcode is ignored without feedback.
        if (result.errcode == 200) {
            val data = result.data as VersionBean

            val version = data.version

            // Only prompt for an update when the server version is newer than the installed one
            if (version.toInt() > SoftHelper.getVersionCode(activity.mBaseActivity()).toInt()) {
                // For example, server version 12 against installed code 11 reaches this call,
                // while 11 against 11 does not.
                PermissionsHelper.getPermissions(activity.mBaseActivity(), VersionPermissionCallback(this, data), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }
    }
}
