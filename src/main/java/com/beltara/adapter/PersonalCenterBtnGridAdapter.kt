/*
 * Fills each grid cell from a ControlBean's type_arg: an icon loaded through GlideHelper, the
 * button text and colour, and an optional corner marker label.
 */
package com.beltara.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import cn.rongcloud.im.R

import com.base.bean.ControlBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.utils.GlideHelper

class PersonalCenterBtnGridAdapter(data: List<ControlBean>) : BaseQuickAdapter<ControlBean, BaseViewHolder>(R.layout.item_personal_center_btn_grid, data) {
    override fun convert(helper: BaseViewHolder, bean: ControlBean) {
        GlideHelper.loadImage(mContext, helper.getView(com.rm2020.yunmaotong.R.id.imageView), bean.type_arg.ico)
        helper.getView<TextView>(R.id.textView)?.text = bean.type_arg.btn_value
        // The colour string must be one Color.parseColor accepts, for example "#333333", or the
        // call throws.
        helper.getView<TextView>(R.id.textView)?.setTextColor(Color.parseColor(bean.type_arg.btn_label_color))
        // Both branches set the marker's visibility because holders are recycled; otherwise a
        // marker shown for one bean would stay on a later bean that has none.
        if(!TextUtils.isEmpty(bean.type_arg.corner_marker_label)){
             helper.getView<TextView>(R.id.lableText)?.visibility = View.VISIBLE
            helper.getView<TextView>(R.id.lableText)?.text = bean.type_arg.corner_marker_label
            helper.getView<TextView>(R.id.lableText)?.setTextColor(Color.parseColor(bean.type_arg.corner_marker_color))
        }else{
            helper.getView<TextView>(R.id.lableText)?.visibility = View.GONE
        }
    }
}
