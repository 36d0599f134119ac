package com.main.activity

import com.google.gson.Gson
import com.http.HttpResult
import com.http.IBaseModel
import com.http.INetListenner
import com.main.bean.BottomTabBean
import com.utils.PreferenceHelper
import com.utils.ProgressDialogHelper
import com.utils.ToastHelper

/**
 * Handles the bottom tab reply: caches the tabs (a JSON list of the one BottomTabBean, the form
 * BottomTabPermissionCallback reads back offline) and builds the tab view.
 */
internal class BottomTabResultListener(private val callback: BottomTabPermissionCallback) : INetListenner<IBaseModel> {

    override fun onResult(model: IBaseModel?) {
        val activity = callback.activity
        // The dialog is closed before the result is checked, so it also closes on failure.
        ProgressDialogHelper.cancelProgressDialog()
        val result = model as HttpResult<*>
        if (result.errcode == 200) {
            // Assumes a 200 reply carries a data object; otherwise data is null here.
            val data = result.data as BottomTabBean
            // This is written before the view is built, so the cache holds the tabs even if
            // building fails.
            PreferenceHelper.getInstance(activity.mBaseActivity()).put("bottomTabData", Gson().toJson(arrayListOf(data)))
            activity.setBottomTabView(data)
        } else {
            ToastHelper.shortToast(activity.mBaseActivity(), result.errmsg)
        }
    }
}
