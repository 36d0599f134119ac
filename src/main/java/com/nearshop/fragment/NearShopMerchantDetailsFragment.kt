/*
 * Plain screen titled 商家详情. newInstance passes showBack and shopId to withArgs under keys of the
 * same names.
 */
package com.nearshop.fragment

import com.base.fragment.PlainScreenFragment

/**
 * 商家详情
 */
class NearShopMerchantDetailsFragment : PlainScreenFragment("商家详情") {

    companion object {
        fun newInstance(showBack: String, shopId: String) =
            NearShopMerchantDetailsFragment().withArgs("showBack" to showBack, "shopId" to shopId)
    }
}
