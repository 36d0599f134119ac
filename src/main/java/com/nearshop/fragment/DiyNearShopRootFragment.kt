/*
 * Plain screen titled 周边专题. newInstance pairs showBack, title and shopId with keys of the same
 * names and passes them to withArgs.
 */
package com.nearshop.fragment

import com.base.fragment.PlainScreenFragment

/**
 * 周边专题
 */
class DiyNearShopRootFragment : PlainScreenFragment("周边专题") {

    companion object {
        fun newInstance(showBack: String, title: String, shopId: String) =
            DiyNearShopRootFragment().withArgs(
                "showBack" to showBack,
                "title" to title,
                "shopId" to shopId)
    }
}
