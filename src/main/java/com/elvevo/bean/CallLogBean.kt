/*
 * Call record fields as strings; number defaults to empty and count to 1.
 */
package com.elvevo.bean

import com.http.IBaseModel

/**
 * 通话记录：同一号码合并为一条，count 为次数
 */
class CallLogBean : IBaseModel {
    var name: String? = null
    var number: String = ""
    var type: String? = null
    var date: String? = null
    var duration: String? = null
    var count: Int = 1
}
