/*
 * Plain screen titled 周边商品. newInstance passes showBack to withArgs under the key "showBack".
 */
package com.nearshop.fragment

import com.base.fragment.PlainScreenFragment

/**
 * 周边商品
 */
class NearShopTwoRootFragment : PlainScreenFragment("周边商品") {

    companion object {
        fun newInstance(showBack: String) =
            NearShopTwoRootFragment().withArgs("showBack" to showBack)
    }
}
