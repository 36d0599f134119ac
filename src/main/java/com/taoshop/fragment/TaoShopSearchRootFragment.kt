/*
 * Plain screen titled 搜索. newInstance pairs five String parameters with keys of the same names, in
 * the order showBack, itemType, title, keyWord, classId.
 */
package com.taoshop.fragment

import com.base.fragment.PlainScreenFragment

/**
 * 搜索
 */
class TaoShopSearchRootFragment : PlainScreenFragment("搜索") {

    companion object {
        fun newInstance(showBack: String,
                        itemType: String,
                        title: String,
                        keyWord: String,
                        classId: String) =
            TaoShopSearchRootFragment().withArgs(
                "showBack" to showBack,
                "itemType" to itemType,
                "title" to title,
                "keyWord" to keyWord,
                "classId" to classId)
    }
}
