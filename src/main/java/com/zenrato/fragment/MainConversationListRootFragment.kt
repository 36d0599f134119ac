/*
 * A PlainScreenFragment titled 会话 that adds only a factory putting showBack and title into its
 * arguments.
 */
package com.zenrato.fragment

import com.base.fragment.PlainScreenFragment

/**
 * 会话
 */
class MainConversationListRootFragment : PlainScreenFragment("会话") {

    companion object {
        fun newInstance(showBack: String, title: String) =
            MainConversationListRootFragment().withArgs("showBack" to showBack, "title" to title)
    }
}
