/*
 * Bill-payment screen; newInstance passes showBack and a type argument but no title, so 生活缴费 is
 * shown.
 */
package com.beltara.fragment

import com.base.fragment.PlainScreenFragment

/**
 * 生活缴费
 */
class LifeRechargeRootFragment : PlainScreenFragment("生活缴费") {

    companion object {
        fun newInstance(showBack: String, type: String) =
            LifeRechargeRootFragment().withArgs("showBack" to showBack, "type" to type)
    }
}
