/*
 * "Me" screen with only a title bar; newInstance stores showBack and title as arguments.
 */
package cn.rongcloud.im.ui.fragment

import com.base.fragment.PlainScreenFragment

/**
 * 我的
 */
class MainMeFragment : PlainScreenFragment("我的") {

    companion object {
        fun newInstance(showBack: String, title: String) =
            MainMeFragment().withArgs("showBack" to showBack, "title" to title)
    }
}
