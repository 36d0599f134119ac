/*
 * Holds a click action's parameters; every field, ids and mobile number included, is a nullable
 * String that callers must null-check or parse.
 */
package com.base.bean

import com.http.IBaseModel

/**
 * 点击事件参数
 */
class FuncArgBean : IBaseModel {
    var url: String? = null
    var referer: String? = null
    var user_agent: String? = null
    var item_id: String? = null
    var class_id: String? = null
    var q: String? = null
    var item_type: String? = null
    var diy_id: String? = null
    var tag: String? = null
    var mobile: String? = null
    var shop_id: String? = null
    var appid: String? = null
    var path: String? = null
    var optype: String? = null
}
