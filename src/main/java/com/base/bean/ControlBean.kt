/*
 * Holds one button's display fields under type_arg, which starts as an empty TypeArg instead of
 * null.
 */
package com.base.bean

import com.http.IBaseModel

/**
 * 按钮控件：图标、文字、文字颜色和角标
 */
class ControlBean : IBaseModel {
    var type_arg: TypeArg = TypeArg()

    class TypeArg : IBaseModel {
        var ico: String? = null
        var btn_value: String? = null
        var btn_label_color: String? = null
        var corner_marker_label: String? = null
        var corner_marker_color: String? = null
    }
}
