/*
 * One bottom tab parsed from the reply: type and need_login are kept as strings, and type_arg
 * holds the checked and unchecked icons and the caption.
 */
package com.main.bean

import com.base.bean.FuncArgBean
import com.http.IBaseModel

/**
 * 单个底部 Tab：类型、是否需要登录、点击参数及图标文字
 */
class BottomTabLayoutBean : IBaseModel {
    var type: String? = null
    var need_login: String? = null
    var func_arg: FuncArgBean? = null
    var type_arg: TypeArg = TypeArg()

    class TypeArg : IBaseModel {
        var check_ico: String = ""
        var unchecked: String = ""
        var caption: String = ""
    }
}
