/*
 * Single-method callback; HttpHelper passes it an HttpResult as the model.
 */
package com.http

/**
 * 网络请求结果回调（主线程）
 */
fun interface INetListenner<T> {
    fun onResult(model: T?)
}
