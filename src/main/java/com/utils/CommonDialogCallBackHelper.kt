package com.utils

/**
 * 通用弹窗选项回调
 */
abstract class CommonDialogCallBackHelper {
    /** @param position 所选项的位置 */
    abstract fun back(position: Int)
}
