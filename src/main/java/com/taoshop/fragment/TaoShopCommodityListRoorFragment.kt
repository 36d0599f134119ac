/*
 * Plain screen titled 商品列表. newInstance pairs six String parameters with keys of the same names
 * and passes them to withArgs.
 */
package com.taoshop.fragment

import com.base.fragment.PlainScreenFragment

/**
 * 商品列表
 */
class TaoShopCommodityListRoorFragment : PlainScreenFragment("商品列表") {

    companion object {
        /**
         * All six parameters are Strings, so a positional call that swaps two of them compiles and
         * sends each value under the wrong key; named arguments avoid this.
         */
        fun newInstance(showBack: String,
                        title: String,
                        classId: String,
                        tag: String,
                        itemType: String,
                        keyWord: String) =
            TaoShopCommodityListRoorFragment().withArgs(
                "showBack" to showBack,
                "title" to title,
                "classId" to classId,
                "tag" to tag,
                "itemType" to itemType,
                "keyWord" to keyWord)
    }
}
