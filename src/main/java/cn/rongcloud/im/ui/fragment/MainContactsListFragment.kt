/*
 * Contacts screen with only a title bar; newInstance stores showBack and title as fragment
 * arguments.
 */
package cn.rongcloud.im.ui.fragment

import com.base.fragment.PlainScreenFragment

/**
 * 联系人
 */
class MainContactsListFragment : PlainScreenFragment("联系人") {

    companion object {
        fun newInstance(showBack: String, title: String) =
            MainContactsListFragment().withArgs("showBack" to showBack, "title" to title)
    }
}
