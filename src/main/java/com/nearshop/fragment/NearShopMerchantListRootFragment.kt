/*
 * Plain screen titled 商家列表. newInstance pairs its four String parameters with keys of the same
 * names, so callers must pass them in the order showBack, title, keyWord, shopId.
 */
package com.nearshop.fragment

import com.base.fragment.PlainScreenFragment

/**
 * 商家列表
 */
class NearShopMerchantListRootFragment : PlainScreenFragment("商家列表") {

    companion object {
        fun newInstance(showBack: String, title: String, keyWord: String, shopId: String) =
            NearShopMerchantListRootFragment().withArgs(
                "showBack" to showBack,
                "title" to title,
                "keyWord" to keyWord,
                "shopId" to shopId)
    }
}
