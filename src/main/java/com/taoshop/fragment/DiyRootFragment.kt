/*
 * Plain screen titled 专题. newInstance passes showBack, title and shopId to withArgs under keys of
 * the same names.
 */
package com.taoshop.fragment

import com.base.fragment.PlainScreenFragment

/**
 * 专题
 */
class DiyRootFragment : PlainScreenFragment("专题") {

    companion object {
        fun newInstance(showBack: String, title: String, shopId: String) =
            DiyRootFragment().withArgs("showBack" to showBack, "title" to title, "shopId" to shopId)
    }
}
