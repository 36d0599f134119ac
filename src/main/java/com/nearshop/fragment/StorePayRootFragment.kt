/*
 * Plain screen titled 到店付款. newInstance pairs showBack, title and shopId with keys of the same
 * names and passes them to withArgs.
 */
package com.nearshop.fragment

import com.base.fragment.PlainScreenFragment

/**
 * 到店付款
 */
class StorePayRootFragment : PlainScreenFragment("到店付款") {

    companion object {
        fun newInstance(showBack: String, title: String, shopId: String) =
            StorePayRootFragment().withArgs(
                "showBack" to showBack,
                "title" to title,
                "shopId" to shopId)
    }
}
