package com.zenrato.utils

import android.content.Context

import com.http.HttpResult
import com.http.IBaseModel
import com.http.INetListenner
import com.utils.PreferenceHelper
import com.utils.ToastHelper
import com.zenrato.bean.GetTokenBean

/**
 * Keeps the IM token and user id of a successful token request; otherwise shows the server's
 * message.
 */
class GetTokenListener(private val context: Context?) : INetListenner<IBaseModel> {

    override fun onResult(model: IBaseModel?) {
        // A null model or a non-HttpResult model throws here.
        val result = model as HttpResult<*>
        // Success is signalled by errcode 200 in the body, not by the HTTP status.
        if (result.errcode == 200) {
            // On success data must be a GetTokenBean, or the cast throws.
            val data = result.data as GetTokenBean
            // A token or user id absent from the reply is stored as null.
            PreferenceHelper.getInstance(context).put("zenraToToken", data.token)
            PreferenceHelper.getInstance(context).put("zenraToUserId", data.user_id)
        } else {
            ToastHelper.shortToast(context, result.errmsg)
        }
    }
}
