/*
 * Routes a tap on a layout item to a screen or app according to the item's type. It first checks
 * need_login against the stored token and opens LoginActivity instead when a login is needed.
 * Otherwise one branch per known type opens a web view, a WeChat mini program, the Taobao order
 * list, or an activity with an extra taken from func_arg. Unknown types do nothing, and key and
 * position are not read.
 */
package com.utils

import android.content.Context
import android.content.Intent
import android.text.TextUtils

import cn.rongcloud.im.R

import com.base.bean.LayoutBean
import com.elvevo.activity.TelePhoneActivity
import com.login.activity.LoginActivity
import com.ralvevio.activity.RalveVioCommodityDetailActivity
import com.scancode.activity.ScanCodeActivity
import com.taoshop.activity.TaoShopCommodityDetailActivity

/**
 * 通用点击事件：按 LayoutBean 的 type 打开对应的页面或应用
 */
object CommonClickHelper {

    /**
     * @param key      点击来源（如 "pop_msg"）
     * @param position 来源里的位置
     */
    fun commonClickListener(context: Context?, key: String, position: Int, bean: LayoutBean) {
        // need_login 不为空且不是 "0" 时需要登录
        if (bean.need_login != null && "0" != bean.need_login
            && TextUtils.isEmpty(PreferenceHelper.getInstance(context).getToken())) {
            // The tapped action is dropped rather than queued: with need_login "1" and an empty
            // token, only the login screen opens.
            context?.startActivity(Intent(context, LoginActivity::class.java))
            return
        }
        // A null or unlisted type matches no branch and the tap has no effect.
        when (bean.type) {
            "sysurl" -> {
                IntentHelper.openSystemWebView(context, bean.func_arg?.url)
            }
            "wx_app_view" -> {
                // The app's own wx_appid resource is passed along with the target appid and path;
                // any missing value becomes an empty string.
                WeChatHelper.openWeChatApplets(context,
                    context?.getString(R.string.wx_appid) ?: "",
                    bean.func_arg?.appid ?: "",
                    bean.func_arg?.path ?: "")
            }
            "tb_orderlist_view" -> {
                TaoShopHelper.openTaoBaoApp(context, "", "tbopen://h5.m.taobao.com/mlapp/olist.html")
            }
            "aroundshop_good_detail" -> {
                val intent = Intent(context, ScanCodeActivity::class.java)
                // toString turns a missing func_arg into the text "null", so the extra is always
                // present.
                intent.putExtra("opType", bean.func_arg?.optype.toString())
                context?.startActivity(intent)
            }
            "dial_view" -> {
                context?.startActivity(Intent(context, TelePhoneActivity::class.java))
            }
            "ralvevio_detail" -> {
                val intent = Intent(context, RalveVioCommodityDetailActivity::class.java)
                // item_id is null when func_arg is absent; the extra is still put.
                intent.putExtra("item_id", bean.func_arg?.item_id)
                context?.startActivity(intent)
            }
            "tbk_detail" -> {
                val intent = Intent(context, TaoShopCommodityDetailActivity::class.java)
                intent.putExtra("item_id", bean.func_arg?.item_id)
                context?.startActivity(intent)
            }
        }
    }
}
