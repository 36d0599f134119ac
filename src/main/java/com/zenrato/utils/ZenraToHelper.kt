/*
 * Handles instant-messaging setup and profile lookup through server calls. requestGetToken first
 * initialises IMManager with the app key and then posts an empty body to the gettoken endpoint.
 * requestUserInfo posts the given code to the userinfo endpoint. Each response goes to its own
 * listener built with the same context.
 */
package com.zenrato.utils

import android.content.Context

import cn.rongcloud.im.R
import cn.rongcloud.im.im.IMManager

import com.http.HttpHelper
import com.http.INetListenner
import com.zenrato.bean.GetTokenBean
import com.zenrato.bean.ZenraToUserInfoBean

object ZenraToHelper {
    fun requestGetToken(context: Context?, imAppKey: String) {
        // IM initialisation happens before the token request is sent, so it does not wait for the
        // response.
        IMManager.getInstance().init(context, imAppKey)
        // The token request sends no parameters.
        val map = HashMap<String, Any>()
        HttpHelper.post(
            context,
            context?.getString(R.string.home_url) + "api/im/gettoken",
            map,
            GetTokenBean::class.java,
            GetTokenListener(context)
        )
    }

    fun requestUserInfo(context: Context?, code: String) {
        val map: MutableMap<String, Any> = HashMap()
        map["code"] = code
        HttpHelper.post(
            context,
            context?.getString(R.string.home_url) + "api/im/userinfo",
            map,
            ZenraToUserInfoBean::class.java,
            GetUserInfoListener(context)
        )
    }
}
