/*
 * Holds a token and a user id, both null until set; GetTokenListener stores them.
 */
package com.zenrato.bean

import com.http.IBaseModel

/**
 * IM 连接令牌及用户 id
 */
class GetTokenBean : IBaseModel {
    var token: String? = null
    var user_id: String? = null
}
