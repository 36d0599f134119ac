package com.base.activity

import android.text.TextUtils

import cn.rongcloud.im.R

import kotlinx.android.synthetic.main.layout_plain_screen.*

/**
 * A screen with a title bar only: a back button that finishes it, and the "title" extra, or the
 * screen's Chinese name where none is given.
 */
open class PlainScreenActivity(private val screenName: String) : BaseActivity() {

    override fun getLayoutResource(): Int {
        return R.layout.layout_plain_screen
    }

    override fun initView() {
        val title = intent.getStringExtra("title")
        // A missing or empty "title" extra falls back to screenName.
        centerText.text = if (TextUtils.isEmpty(title)) screenName else title
    }

    override fun setListener() {
        backLayout.setOnClickListener {
            // Finishes the whole activity; no fragment back stack is involved.
            finish()
        }
    }

    override fun initData() {

    }
}
