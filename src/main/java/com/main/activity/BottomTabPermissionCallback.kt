/*
 * Loads bottom tab data once the permission check passes: from the server when online, otherwise
 * from JSON cached under "bottomTabData", finishing MainActivity if neither is available.
 */
package com.main.activity

import cn.rongcloud.im.R

import com.google.gson.Gson
import com.http.HttpHelper
import com.main.bean.BottomTabBean
import com.utils.NetWorkHelper
import com.utils.PermissionsCallBackHelper
import com.utils.PreferenceHelper
import com.utils.ProgressDialogHelper
import com.utils.ToastHelper

import android.text.TextUtils

internal class BottomTabPermissionCallback(internal val activity: MainActivity) : PermissionsCallBackHelper() {
    override fun back(isAll: Boolean) {
        if (isAll) {

            // With network, the progress dialog stays up while the POST with an empty parameter
            // map runs, and BottomTabResultListener receives the BottomTabBean response.
            if (NetWorkHelper.hasNet(activity.mBaseActivity())) {
                ProgressDialogHelper.showProgressDialog(activity.mBaseActivity(), "")
                val param = HashMap<String, Any>()
                HttpHelper.post(activity.mBaseActivity(), activity.getString(R.string.home_url) + "api/app/bottomTab", param, BottomTabBean::class.java, BottomTabResultListener(this))
            } else {
                // No network: fall back to the cached bottom tab data
                var data = ArrayList<BottomTabBean>()
                val bottomTabDataStr = PreferenceHelper.getInstance(activity.mBaseActivity()).getString("bottomTabData", "")
                if (!TextUtils.isEmpty(bottomTabDataStr)) {
                    // The cached string holds a JSON list, and only its first entry is passed to
                    // setBottomTabView.
                    data = Gson().fromJson(bottomTabDataStr, BottomTabListTypeToken().type)
                }
                if (!data.isEmpty()) {
                    activity.setBottomTabView(data[0])
                } else {
                    // Offline with no cache leaves nothing to show, so a toast appears and the
                    // activity finishes.
                    ToastHelper.shortToast(activity.mBaseActivity(), "请打开网络后再使用")
                    activity.finish()
                }
            }
        } else {
            // If isAll is false, only a toast appears and no tabs are loaded.
            ToastHelper.shortToast(activity.mBaseActivity(), "请打开网络权限后再使用")
        }
    }
}
