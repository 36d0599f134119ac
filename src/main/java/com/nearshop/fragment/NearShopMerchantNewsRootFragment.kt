/*
 * Plain screen titled 商家动态. newInstance pairs showBack, title and shopId with keys of the same
 * names and passes them to withArgs.
 */
package com.nearshop.fragment

import com.base.fragment.PlainScreenFragment

/**
 * 商家动态
 */
class NearShopMerchantNewsRootFragment : PlainScreenFragment("商家动态") {

    companion object {
        fun newInstance(showBack: String, title: String, shopId: String) =
            NearShopMerchantNewsRootFragment().withArgs(
                "showBack" to showBack,
                "title" to title,
                "shopId" to shopId)
    }
}
