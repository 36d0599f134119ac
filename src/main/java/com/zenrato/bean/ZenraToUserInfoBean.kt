/*
 * Holds a user id, name and portrait, each a nullable String that starts null.
 */
package com.zenrato.bean

import com.http.IBaseModel

/**
 * IM 用户信息
 */
class ZenraToUserInfoBean : IBaseModel {
    var user_id: String? = null
    var name: String? = null
    var portrait: String? = null
}
