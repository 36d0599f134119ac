/*
 * Shows a bottom payment dialog where the user picks Alipay or WeChat Pay, and hands the pick to
 * PayDialogCallBackHelper. Because this is a singleton object, the dialog, its views and the
 * selection getPayType are shared state: each commonPayDialog call replaces them. setPayState
 * records the selection and swaps the checked and normal icons on the current views. The stored
 * alipayOpen and wxpayOpen flags decide which channels appear, while fromType sets the title, the
 * button text and whether the amount shows.
 */
package com.utils

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cn.rongcloud.im.R

import com.view.CustomDialog

object CommonPayDialogHelper {
    private var commonPayDialog: CustomDialog? = null
    private var titleText: TextView? = null
    private var moneyText: TextView? = null
    private var aliPayLayout: RelativeLayout? = null
    private var aliPayImage: ImageView? = null
    private var weChatPayLayout: RelativeLayout? = null
    private var weChatPayImage: ImageView? = null
    private var payBtn: TextView? = null
    /**
     * Holds "alipay", "wechat" or an empty string when no channel is available; only setPayState
     * changes it, and the pay button reads it.
     */
    private var getPayType = "alipay"

    /**
     * fromType 决定标题、按钮文字及金额是否显示
     */
    fun commonPayDialog(
        context: Context?,
        money: String,
        fromType: String,
        payType: String,
        payDialogCallBackHelper: PayDialogCallBackHelper
    ) {
       // A new CustomDialog is built on every call, and the view fields are repointed to it.
       commonPayDialog = CustomDialog(context, R.layout.dialog_common_pay)
        commonPayDialog!!.setGravity(Gravity.BOTTOM)
        commonPayDialog!!.show()
        titleText = commonPayDialog!!.getView(R.id.titleText) as TextView
        moneyText =  commonPayDialog!!.getView(com.rm2020.yunmaotong.R.id.moneyText) as TextView
        // An amount such as "9.9" is shown as "¥9.9"; the when on fromType below sets this
        // visibility again.
        if(!TextUtils.isEmpty(money)){
            moneyText?.text = "¥"+money
            moneyText?.visibility = View.VISIBLE
        }else{
            moneyText?.visibility = View.GONE
        }
        aliPayLayout =  commonPayDialog!!.getView(R.id.aliPayLayout) as RelativeLayout
        aliPayImage =  commonPayDialog!!.getView(R.id.aliPayImage) as ImageView
        weChatPayLayout =  commonPayDialog!!.getView(R.id.weChatPayLayout) as RelativeLayout
        weChatPayImage =  commonPayDialog!!.getView(R.id.weChatPayImage) as ImageView
        // Both flags default to "1", so a channel counts as on unless it is stored otherwise; any
        // pair other than the three "1"/"0" pairs below falls to the last branch, where both
        // channels are hidden.
        val alipayOpen: String? = PreferenceHelper.getInstance(context).getString("alipayOpen", "1")
        val wxpayOpen: String? = PreferenceHelper.getInstance(context).getString("wxpayOpen", "1")
        if ("1" == alipayOpen && "1" == wxpayOpen) {
            // Both channels on: preselect the requested payType, or Alipay if none was given.
            if (!TextUtils.isEmpty(payType)) {
                setPayState(payType)
            } else {
                setPayState("alipay")
            }
            aliPayLayout?.visibility = View.VISIBLE
            weChatPayLayout?.visibility = View.VISIBLE
        } else if ("1" == alipayOpen && "0" == wxpayOpen) {
            // Only Alipay on: a request for any other type only shows a toast asking for WeChat
            // Pay to be configured, and setPayState is not called.
            if (!TextUtils.isEmpty(payType)) {
                if ("alipay" == payType) {
                    setPayState(payType)
                } else {
                    ToastHelper.shortToast(context, "请后台配置微信支付通道选项")
                }
            } else {
                setPayState("alipay")
            }
            aliPayLayout?.visibility = View.VISIBLE
            weChatPayLayout?.visibility = View.GONE
        } else if ("0" == alipayOpen && "1" == wxpayOpen) {
            if (!TextUtils.isEmpty(payType)) {
                if ("wechat" == payType) {
                    setPayState(payType)
                } else {
                    ToastHelper.shortToast(context, "请后台配置支付宝支付通道选项")
                }
            } else {
                setPayState("wechat")
            }
            aliPayLayout?.visibility = View.GONE
            weChatPayLayout?.visibility = View.VISIBLE
        } else {
            // No channel on: the empty selection makes the pay button refuse to proceed.
            setPayState("")
            aliPayLayout?.visibility = View.GONE
            weChatPayLayout?.visibility = View.GONE
            ToastHelper.shortToast(context, "请后台配置支付通道选项")
        }
        aliPayLayout?.setOnClickListener(View.OnClickListener { setPayState("alipay") })
        weChatPayLayout?.setOnClickListener(View.OnClickListener { setPayState("wechat") })
        payBtn =  commonPayDialog!!.getView(R.id.payBtn) as TextView
        // Only fromTypeOne can show the amount, and every other value hides it; context must be
        // non-null here because each branch uses context!!.
        when (fromType) {
            "fromTypeOne" -> {
                titleText?.text = "支付选择"
                payBtn?.text = "立即支付"
                payBtn?.setBackgroundResource(R.mipmap.btn_bg)
                payBtn?.setTextColor(ColorHelper.getColor(context!!, R.color.white))
                if (!TextUtils.isEmpty(money)) {
                    moneyText?.visibility = View.VISIBLE
                } else {
                    moneyText?.visibility = View.GONE
                }
            }
            "fromTypeTwo" -> {
                titleText?.text = "选择支付方式"
                payBtn?.text = "确定"
                payBtn?.setBackgroundResource(R.mipmap.btn_bg)
                payBtn?.setTextColor(ColorHelper.getColor(context!!, R.color.white))
                moneyText?.visibility = View.GONE
            }
            else -> {
                titleText?.text = "支付选择"
                payBtn?.text = "确定"
                payBtn?.setBackgroundResource(R.mipmap.btn_bg)
                payBtn?.setTextColor(ColorHelper.getColor(context!!, R.color.white))
                moneyText?.visibility = View.GONE
            }
        }
         commonPayDialog?.setOnItemClickListener(R.id.payBtn, View.OnClickListener {
             // With an empty selection the dialog stays open with a toast; otherwise it is
             // dismissed first, then the callback gets "alipay" or "wechat".
             if (TextUtils.isEmpty(getPayType)) {
                 ToastHelper.shortToast(context, "请后台配置支付通道选项")
             } else {
                 commonPayDialog?.dismiss()
                 payDialogCallBackHelper.back(getPayType)
             }
         })
         // Cancel only dismisses; the callback is not called.
         commonPayDialog?.setOnItemClickListener(R.id.cancelBtn, View.OnClickListener { commonPayDialog?.dismiss() })
    }

    /**
     * Any type other than "alipay" or "wechat" clears getPayType and leaves both icons as they
     * were.
     */
    internal fun setPayState(type: String) {
        when (type) {
            "alipay" -> {
                getPayType = "alipay"
                aliPayImage?.setBackgroundResource(R.mipmap.pay_image_checked)
                weChatPayImage?.setBackgroundResource(R.mipmap.pay_image_normal)
            }
            "wechat" -> {
                getPayType = "wechat"
                aliPayImage?.setBackgroundResource(R.mipmap.pay_image_normal)
                weChatPayImage?.setBackgroundResource(R.mipmap.pay_image_checked)
            }
            else -> getPayType = ""
        }
    }

}
