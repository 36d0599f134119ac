/*
 * Plain screen titled 商品详情. newInstance pairs showBack and itemId with keys of the same names and
 * passes them to withArgs.
 */
package com.taoshop.fragment

import com.base.fragment.PlainScreenFragment

/**
 * 商品详情
 */
class TaoShopCommodityDetailRootFragment : PlainScreenFragment("商品详情") {

    companion object {
        fun newInstance(showBack: String, itemId: String) =
            TaoShopCommodityDetailRootFragment().withArgs(
                "showBack" to showBack,
                "itemId" to itemId)
    }
}
