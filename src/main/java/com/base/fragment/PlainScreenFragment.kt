package com.base.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.Fragment

import cn.rongcloud.im.R

import kotlinx.android.synthetic.main.layout_plain_screen.*

/**
 * A screen with a title bar only. The back button shows when the "showBack" argument is "show";
 * the title is the "title" argument, or the screen's Chinese name where none is given.
 * Subclasses with a layout of their own keep the title bar ids backLayout and centerText.
 */
open class PlainScreenFragment(private val screenName: String) : BaseFragment() {

    override fun getLayout(): Int {
        return R.layout.layout_plain_screen
    }

    override fun initView() {
        // Missing arguments, or any value other than "show", hide the back button.
        backLayout.visibility = if ("show" == arguments?.getString("showBack")) View.VISIBLE else View.GONE
        val title = arguments?.getString("title")
        // A null or empty title falls back to screenName.
        centerText.text = if (TextUtils.isEmpty(title)) screenName else title
    }

    override fun setListener() {
        backLayout.setOnClickListener {
            // Goes through the activity's back handling, so a fragment back stack pops before the
            // activity finishes.
            mBaseActivity().onBackPressed()
        }
    }

    override fun initData() {

    }

    companion object {
        /**
         * Keeps newInstance's parameters (Strings and Ints) in the fragment's arguments Bundle.
         */
        fun <T : Fragment> T.withArgs(vararg pairs: Pair<String, Any>): T = apply {
            // Replaces any arguments set before. For a repeated key, the later pair wins.
            arguments = Bundle().apply {
                for ((key, value) in pairs) {
                    // Precondition: each value is an Int or a String. Any other type fails the
                    // cast with ClassCastException.
                    if (value is Int) putInt(key, value) else putString(key, value as String)
                }
            }
        }
    }
}
