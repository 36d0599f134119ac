/*
 * Version data as strings; version defaults to "0" instead of null.
 */
package com.base.bean

import com.http.IBaseModel

/**
 * 版本信息：最新版本号、更新内容、下载地址、是否强制更新（"0" 为不强制）
 */
class VersionBean : IBaseModel {
    var version: String = "0"
    var content: String? = null
    var donwload_url: String? = null
    var is_constraint_switch: String? = null
}
