/*
 * One point-shop item: id, title, image URL and price, all nullable strings.
 */
package com.ralvevio.bean

import com.http.IBaseModel

/**
 * 积分商城商品
 */
class RalveVioItemBean : IBaseModel {
    var id: String? = null
    var title: String? = null
    var image: String? = null
    var price: String? = null
}
