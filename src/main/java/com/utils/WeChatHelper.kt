/*
 * Launches the released build of a mini program through the WeChat open SDK, or shows an install
 * prompt and stops when WeChat isn't installed.
 */
package com.utils

import android.content.Context

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信工具类
 */
object WeChatHelper {
    /**
     * 打开微信小程序
     * @param wxAppId  本应用的微信 AppId
     * @param appletId 小程序原始 id
     * @param path     小程序页面路径
     */
    fun openWeChatApplets(context: Context?, wxAppId: String, appletId: String, path: String) {
        val api = WXAPIFactory.createWXAPI(context, wxAppId)
        if (!api.isWXAppInstalled) {
            ToastHelper.shortToast(context, "请先安装微信")
            return
        }
        val req = WXLaunchMiniProgram.Req()
        // userName carries the mini program's raw id and path carries the page to open.
        req.userName = appletId
        req.path = path
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        api.sendReq(req)
    }
}
