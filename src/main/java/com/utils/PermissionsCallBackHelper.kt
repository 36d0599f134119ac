package com.utils

/**
 * 权限申请结果回调
 */
abstract class PermissionsCallBackHelper {
    /** @param isAll 是否全部授予 */
    abstract fun back(isAll: Boolean)
}
