/*
 * Plain screen titled 我的广告. newInstance passes showBack to withArgs under the key "showBack".
 */
package com.nearshop.fragment

import com.base.fragment.PlainScreenFragment

/**
 * 我的广告
 */
class NearShopMerchantAdRootFragment : PlainScreenFragment("我的广告") {

    companion object {
        fun newInstance(showBack: String) =
            NearShopMerchantAdRootFragment().withArgs("showBack" to showBack)
    }
}
