/*
 * Plain screen titled 周边商家. newInstance passes showBack to withArgs under "showBack".
 */
package com.nearshop.fragment

import com.base.fragment.PlainScreenFragment

/**
 * 周边商家
 */
class NearShopRootFragment : PlainScreenFragment("周边商家") {

    companion object {
        fun newInstance(showBack: String) = NearShopRootFragment().withArgs("showBack" to showBack)
    }
}
