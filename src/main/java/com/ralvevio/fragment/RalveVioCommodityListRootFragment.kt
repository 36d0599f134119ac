/*
 * Plain screen titled 商品列表. newInstance pairs four String parameters with keys of the same names,
 * so callers must keep the order showBack, title, keyWord, classId.
 */
package com.ralvevio.fragment

import com.base.fragment.PlainScreenFragment

/**
 * 商品列表
 */
class RalveVioCommodityListRootFragment : PlainScreenFragment("商品列表") {

    companion object {
        fun newInstance(showBack: String, title: String, keyWord: String, classId: String) =
            RalveVioCommodityListRootFragment().withArgs(
                "showBack" to showBack,
                "title" to title,
                "keyWord" to keyWord,
                "classId" to classId)
    }
}
