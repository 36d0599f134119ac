/*
 * Plain screen titled 搜索结果. newInstance pairs seven String parameters with keys of the same names,
 * in the order showBack, title, classId, tag, itemType, keyWord, showSearch.
 */
package com.taoshop.fragment

import com.base.fragment.PlainScreenFragment

/**
 * 搜索结果
 */
class TaoShopSearchResultRootFragment : PlainScreenFragment("搜索结果") {

    companion object {
        /**
         * This order differs from TaoShopSearchRootFragment.newInstance, where itemType comes
         * second. Because every parameter is a String, copying a call between the two compiles but
         * files values under the wrong keys.
         */
        fun newInstance(showBack: String,
                        title: String,
                        classId: String,
                        tag: String,
                        itemType: String,
                        keyWord: String,
                        showSearch: String) =
            TaoShopSearchResultRootFragment().withArgs(
                "showBack" to showBack,
                "title" to title,
                "classId" to classId,
                "tag" to tag,
                "itemType" to itemType,
                "keyWord" to keyWord,
                "showSearch" to showSearch)
    }
}
