/*
 * Reply to collecting or uncollecting an item: the is_collection flag.
 */
package com.ralvevio.bean

import com.http.IBaseModel

/**
 * 收藏/取消收藏的结果
 */
class RalveVioCommodityCollectionBean : IBaseModel {
    var is_collection: String? = null
}
