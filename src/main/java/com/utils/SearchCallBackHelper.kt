package com.utils

/**
 * 剪切板搜索回调
 */
abstract class SearchCallBackHelper {
    /** @param content 剪切板里的文本 */
    abstract fun back(content: String)
}
