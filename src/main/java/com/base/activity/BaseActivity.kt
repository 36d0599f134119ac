/*
 * Gives activities a fixed startup sequence in which the layout is set first, so initView,
 * setListener and initData can all reach the views. mBaseActivity returns the activity itself, and
 * findView looks up an id inside a given view.
 */
package com.base.activity

import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentActivity

/**
 * 页面基类：设置布局后依次调用 initView、setListener、initData。
 */
abstract class BaseActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutResource())
        initView()
        setListener()
        initData()
    }

    /** 页面布局 */
    abstract fun getLayoutResource(): Int

    abstract fun initView()

    abstract fun setListener()

    abstract fun initData()

    fun mBaseActivity(): BaseActivity {
        return this
    }

    /** 在给定的布局里查找控件 */
    fun findView(view: View?, id: Int): View? {
        // A null view yields null instead of throwing.
        return view?.findViewById(id)
    }
}
