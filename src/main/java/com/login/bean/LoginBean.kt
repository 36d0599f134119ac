/*
 * Parsed data of the login reply: a userinfo object holding mobile and token.
 */
package com.login.bean

import com.http.IBaseModel

/**
 * 登录结果：用户信息
 */
class LoginBean : IBaseModel {
    var userinfo: UserInfo = UserInfo()

    class UserInfo : IBaseModel {
        var mobile: String? = null
        var token: String? = null
    }
}
