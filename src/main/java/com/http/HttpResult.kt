package com.http

/**
 * 网络请求结果：errcode、errmsg，data 为解析后的数据，text 为回复中 data 部分的 JSON 文本
 */
class HttpResult<T>(var errcode: Int, var errmsg: String, var data: T, var text: String) : IBaseModel
