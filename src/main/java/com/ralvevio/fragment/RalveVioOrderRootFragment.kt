/*
 * Plain screen titled 积分订单. newInstance passes showBack and title as strings and index as an Int
 * to withArgs.
 */
package com.ralvevio.fragment

import com.base.fragment.PlainScreenFragment

/**
 * 积分订单
 */
class RalveVioOrderRootFragment : PlainScreenFragment("积分订单") {

    companion object {
        fun newInstance(showBack: String, title: String, index: Int) =
            RalveVioOrderRootFragment().withArgs(
                "showBack" to showBack,
                "title" to title,
                "index" to index)
    }
}
