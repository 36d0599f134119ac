/*
 * Binds each merged call record to a row: name, repeat count, number, a type label and a formatted
 * time.
 */
package com.elvevo.adapter

import android.provider.CallLog

import cn.rongcloud.im.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elvevo.bean.CallLogBean

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 通话记录列表
 */
class CallLogAdapter(data: List<CallLogBean>) :
    BaseQuickAdapter<CallLogBean, BaseViewHolder>(R.layout.item_call_log, data) {

    override fun convert(helper: BaseViewHolder, item: CallLogBean) {
        helper.setText(R.id.callName, item.name)
        // A single call shows no count; count 3 shows "(3)".
        helper.setText(R.id.callCount, if (item.count > 1) "(" + item.count + ")" else "")
        helper.setText(R.id.callNumber, item.number)
        // type is text; a null, non-numeric or unmatched value shows 其他.
        val typeText = when (item.type?.toIntOrNull()) {
            CallLog.Calls.INCOMING_TYPE -> "呼入"
            CallLog.Calls.OUTGOING_TYPE -> "呼出"
            CallLog.Calls.MISSED_TYPE -> "未接"
            else -> "其他"
        }
        helper.setText(R.id.callType, typeText)
        // date is epoch milliseconds as text; a null or unparsable value leaves the date blank,
        // e.g. "0" shows the start of 1970 in local time.
        val millis = item.date?.toLongOrNull()
        helper.setText(R.id.callDate,
            if (millis == null) "" else SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(millis)))
    }
}
