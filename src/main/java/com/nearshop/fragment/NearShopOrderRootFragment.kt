/*
 * Plain screen titled 周边订单. newInstance passes showBack and title as strings and index as an Int
 * to withArgs.
 */
package com.nearshop.fragment

import com.base.fragment.PlainScreenFragment

/**
 * 周边订单
 */
class NearShopOrderRootFragment : PlainScreenFragment("周边订单") {

    companion object {
        fun newInstance(showBack: String, title: String, index: Int) =
            NearShopOrderRootFragment().withArgs(
                "showBack" to showBack,
                "title" to title,
                "index" to index)
    }
}
