package com.main.bean

import com.http.IBaseModel

/**
 * 底部 Tab 数据：各 Tab 及默认选中的位置
 */
class BottomTabBean : IBaseModel {
    var layout: ArrayList<BottomTabLayoutBean> = ArrayList()
    /**
     * This is the index of the starting tab, kept as text; "0" is the first tab.
     */
    var focus_index: String = "0"
}
