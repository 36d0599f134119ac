/*
 * Horizontal variant of the personal center button list: each ControlBean row gets its type_arg
 * icon through GlideHelper and its button text, with no colour or corner marker handling.
 */
package com.beltara.adapter

import cn.rongcloud.im.R

import com.base.bean.ControlBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.utils.GlideHelper

class PersonalCenterBtnHorizontalAdapter(data: List<ControlBean>) : BaseQuickAdapter<ControlBean, BaseViewHolder>(R.layout.item_personal_center_btn_horizontal, data) {
    override fun convert(helper: BaseViewHolder, bean: ControlBean) {
        GlideHelper.loadImage(mContext, helper.getView(com.rm2020.yunmaotong.R.id.imageView), bean.type_arg.ico)
        helper.setText(R.id.textView, bean.type_arg.btn_value)
    }
}
