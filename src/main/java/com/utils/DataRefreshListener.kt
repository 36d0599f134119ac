/*
 * Network listener for the login result. When errcode is 200, it stores the account, token and raw
 * JSON text in preferences. For every result it then passes the code, message and user info to
 * DataRefreshBack, and the user info stays null unless errcode is 200.
 */
package com.utils

import android.content.Context

import com.http.HttpResult
import com.http.IBaseModel
import com.http.INetListenner
import com.login.bean.LoginBean

/**
 * 登录监听
 */
class DataRefreshListener
/**
 * @param isShowProgress        是否显示进度条
 */
(private val isShowProgress: Boolean, //是否显示进度条
        private val context: Context, private val back: DataRefreshBack) : INetListenner<IBaseModel> {

    override fun onResult(model: IBaseModel?) {
        var userInfo: LoginBean? = null
        // The cast throws if the model is null or is not an HttpResult.
        val result = model as HttpResult<*>

        if (result.errcode == 200) {
            userInfo = result.data as LoginBean
            PreferenceHelper.getInstance(context).account = userInfo.userinfo.mobile
            PreferenceHelper.getInstance(context).token = userInfo.userinfo.token
            //缓存个人信息的json
            PreferenceHelper.getInstance(context).userInfo = result.text
        }
        back.back(result.errcode, result.errmsg, userInfo)
    }
}
