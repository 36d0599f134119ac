/*
 * Plain screen titled 商品详情. newInstance pairs its four String parameters with keys of the same
 * names, so callers must keep the order showBack, title, itemId, itemType.
 */
package com.ralvevio.fragment

import com.base.fragment.PlainScreenFragment

/**
 * 商品详情
 */
class RalveVioCommodityDetailRootFragment : PlainScreenFragment("商品详情") {

    companion object {
        fun newInstance(showBack: String, title: String, itemId: String, itemType: String) =
            RalveVioCommodityDetailRootFragment().withArgs(
                "showBack" to showBack,
                "title" to title,
                "itemId" to itemId,
                "itemType" to itemType)
    }
}
