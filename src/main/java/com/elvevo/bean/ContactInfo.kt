package com.elvevo.bean

import com.http.IBaseModel

/**
 * 联系人：姓名、号码、排序字母
 */
class ContactInfo(
    var name: String? = null,
    var phone: String? = null,
    var sortLetters: String? = null
) : IBaseModel
