/*
 * Settings screen with only a title bar; newInstance stores showBack and title as arguments.
 */
package com.beltara.fragment

import com.base.fragment.PlainScreenFragment

/**
 * 设置
 */
class SetFragment : PlainScreenFragment("设置") {

    companion object {
        fun newInstance(showBack: String, title: String) =
            SetFragment().withArgs("showBack" to showBack, "title" to title)
    }
}
