package com.utils

/**
 * 支付方式选择回调
 */
abstract class PayDialogCallBackHelper {
    /** @param payType "alipay" 或 "wechat" */
    abstract fun back(payType: String)
}
