/*
 * Maps account type codes to display labels and builds an HTML-colored summary of the accounts an
 * order used. The other functions are thin getters over PreferenceHelper keys, each with its own
 * default. Labels for types 1, 2 and 4 can be overridden through stored preferences, and
 * getBalanceString reuses getBalanceName to pick them up.
 */
package com.utils

import android.content.Context
import android.text.Html
import android.text.Spanned

object StringHelper {

    /**
     * 获取账户返回对应中文
     * @param type
     * ，0现金，1积分，2兑换卷，3余额，4优惠卷
     */
    fun getBalanceName(context: Context?, type: String): String {
        // Codes are compared as exact strings, so "0" matches but "00" or " 0" fall through and
        // return an empty label.
        when (type) {
            "0" -> return "现金"
            "1" -> return PreferenceHelper.getInstance(context).getString("pointLabel", "积分")
            "2" -> return PreferenceHelper.getInstance(context).getString("exchangeBalanceLabel", "兑换卷")
            "3" -> return "余额"
            "4" -> return PreferenceHelper.getInstance(context).getString("couponLabel", "券")
        }
        return ""
    }

    /***
     * 获取该订单使用到的账户，格式化好的字符串，方便展示。根据价格或对应的标识，判断显示几个账户，以及显示的先后顺序
     *
     * @param price          现金
     * @param score          积分
     * @param exchangeBalance 兑换抵用券
     * @param balance        余额
     */
    fun getBalanceString(mContext: Context?, price: String, score: String,
                         exchangeBalance: String, balance: String): Spanned {
        val balanceString = ((if (price.toDouble() > 0)
            "<font color='#333333'>+¥" + price + "</font>"
        else
            "") + (if (score.toDouble() > 0)
            "<font color='#FE1B46'>+" + score + getBalanceName(mContext, "1") + "</font>"
        else
            "") + (if (exchangeBalance.toDouble() > 0)
            "<font color='#FF8836'>+" + exchangeBalance + getBalanceName(mContext, "2") + "</font>"
        else
            "") + (if (balance.toDouble() > 0)
            "<font color='#333333'>+" + balance + getBalanceName(mContext, "3") + "</font>"
        else
            "")).replaceFirst("+", "")
        // Html.fromHtml turns the font tags into colored spans for display.
        return Html.fromHtml(balanceString)
    }

    /**
     * @return 得到聊天模块的：是否开启
     */
    fun getImOpen(context: Context?): String {
        // Reads the same preference twice, once for the log and once for the return value. The
        // default "0" applies when the key is absent.
        LogHelper.i("===StringHelper===", "===getImOpen===" + PreferenceHelper.getInstance(context).getString("imOpen", "0"))
        return PreferenceHelper.getInstance(context).getString("imOpen", "0")
    }

    /**
     * @return 得到聊天模块的：融云用户id
     */
    fun getZenraToUserId(context: Context?): String {
        LogHelper.i("===StringHelper===", "===getRongCloundUserId===" + PreferenceHelper.getInstance(context).getString("zenraToUserId"))
        return PreferenceHelper.getInstance(context).getString("zenraToUserId", "")
    }

    /**
     * @return 得到聊天模块的：融云key
     */
    fun getImAppKey(context: Context?): String {
        LogHelper.i("===StringHelper===", "===getImAppKey===" + PreferenceHelper.getInstance(context).getString("imAppKey"))
        return PreferenceHelper.getInstance(context).getString("imAppKey", "")
    }

    /**
     * @return 得到聊天模块的：登录token（请求参数）
     */
    fun getToken(context: Context?): String {
        LogHelper.i("===StringHelper===", "===getToken===")
        // Unlike the other getters here, this one passes no default value to getString.
        return PreferenceHelper.getInstance(context).getString("token")
    }

    /**
     * @return 得到反馈模块的：反馈的标题
     */
    fun getFeedBackTitle(context: Context?): String {
        return PreferenceHelper.getInstance(context).getString("feedBackTitle", "")
    }

    /**
     * @return 得到反馈模块的：多图上传的提示语
     */
    fun getFeedBackPicTip(context: Context?): String {
        return PreferenceHelper.getInstance(context).getString("feedBackPicTip", "")
    }

    /**
     * @return 得到反馈模块的：反馈结果背景的标题
     */
    fun getFeedBackBgTip(context: Context?): String {
        return PreferenceHelper.getInstance(context).getString("feedBackBgTip", "")
    }

    /**
     * 得到分享的：分享标题
     */
    fun getImShareTitle(context: Context?): String {
        return PreferenceHelper.getInstance(context).getString("imShareTitle", "")
    }

    /**
     * 得到分享的：分享内容
     */
    fun getImShareContent(context: Context?): String {
        return PreferenceHelper.getInstance(context).getString("imShareContent", "")
    }

    /**
     * 得到分享的：分享地址
     */
    fun getImShareUrl(context: Context?): String {
        return PreferenceHelper.getInstance(context).getString("imShareUrl", "")
    }


    /**
     * 得到应用启动页
     */
    fun getAppLoadImg(context: Context?): String {
        return PreferenceHelper.getInstance(context).getString("appLoadImg", "")
    }

    /**
     * @return 得到微信分享类型
     */
    fun getWeChatShareType(context: Context?): String {
        return PreferenceHelper.getInstance(context).getString("wxShareType", "")
    }

    /**
     * 获取首页搜索隐藏状态
     */
    fun getAiSearch(context: Context?): String {
        return PreferenceHelper.getInstance(context).getString("aiSearch", "0")
    }
}
