package com.zenrato.utils

import android.content.Context

import com.http.HttpResult
import com.http.IBaseModel
import com.http.INetListenner
import com.utils.PreferenceHelper
import com.utils.ToastHelper

/**
 * Keeps the IM user's info (the reply's data as JSON text) of a successful request; otherwise
 * shows the server's message.
 */
class GetUserInfoListener(private val context: Context?) : INetListenner<IBaseModel> {

    override fun onResult(model: IBaseModel?) {
        // A null model or a non-HttpResult model throws here.
        val result = model as HttpResult<*>
        if (result.errcode == 200) {
            // Stores the raw data text, not a parsed bean; readers must parse it again.
            PreferenceHelper.getInstance(context).put("zenraToUserInfo", result.text)
        } else {
            ToastHelper.shortToast(context, result.errmsg)
        }
    }
}
