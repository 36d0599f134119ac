/*
 * One page of the collection list, as a list of point-shop items.
 */
package com.ralvevio.bean

import com.http.IBaseModel

/**
 * 我的收藏列表（一页）
 */
class RalveVioCollectionListsBean : IBaseModel {
    var items: ArrayList<RalveVioItemBean> = ArrayList()
}
