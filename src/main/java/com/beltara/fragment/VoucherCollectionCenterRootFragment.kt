/*
 * Coupon center screen; newInstance stores showBack, title and the shop id as String arguments,
 * and a non-empty title replaces 领券中心.
 */
package com.beltara.fragment

import com.base.fragment.PlainScreenFragment

/**
 * 领券中心
 */
class VoucherCollectionCenterRootFragment : PlainScreenFragment("领券中心") {

    companion object {
        fun newInstance(showBack: String, title: String, shopId: String) =
            VoucherCollectionCenterRootFragment().withArgs(
                "showBack" to showBack,
                "title" to title,
                "shopId" to shopId)
    }
}
