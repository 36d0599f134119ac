package com.utils

import com.login.bean.LoginBean

/**
 * 登录数据刷新回调
 */
abstract class DataRefreshBack {
    /** @param userInfo 成功时的登录信息，失败时为 null */
    abstract fun back(errcode: Int, errmsg: String, userInfo: LoginBean?)
}
