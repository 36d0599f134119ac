/*
 * Nullable string fields only; flags such as need_login are strings, and func_arg nests the click
 * parameters.
 */
package com.base.bean

import com.http.IBaseModel

/**
 * 可点击的内容（如弹窗消息）：类型、是否需要登录、点击参数及展示内容
 */
class LayoutBean : IBaseModel {
    var type: String? = null
    var need_login: String? = null
    var func_arg: FuncArgBean? = null
    var pop_mode: String? = null
    var title: String? = null
    var content: String? = null
    var image: String? = null
}
