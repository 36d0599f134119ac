/*
 * Plain screen titled 拼京苏. newInstance passes showBack and type to withArgs under keys of the same
 * names.
 */
package com.taoshop.fragment

import com.base.fragment.PlainScreenFragment

/**
 * 拼京苏
 */
class PinJingSuRootFragment : PlainScreenFragment("拼京苏") {

    companion object {
        fun newInstance(showBack: String, type: String) =
            PinJingSuRootFragment().withArgs("showBack" to showBack, "type" to type)
    }
}
