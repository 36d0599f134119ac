/*
 * List adapter that binds each collected item to an item_ralvevio_collection row: the image is
 * loaded from its URL, and the title and price are set as text.
 */
package com.ralvevio.adapter

import cn.rongcloud.im.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralvevio.bean.RalveVioItemBean
import com.utils.GlideHelper

/**
 * A collected point-shop item: image, title and price.
 */
class RalveVioCollectionAdapter(data: List<RalveVioItemBean>) : BaseQuickAdapter<RalveVioItemBean, BaseViewHolder>(R.layout.item_ralvevio_collection, data) {
    override fun convert(helper: BaseViewHolder, item: RalveVioItemBean) {
        // GlideHelper skips the load when the context or the view is null, so the row keeps
        // whatever image it showed before.
        GlideHelper.loadImage(mContext, helper.getView(R.id.imageView), item.image)
        helper.setText(R.id.titleText, item.title)
        helper.setText(R.id.priceText, item.price)
    }
}
