/*
 * Gives fragments a fixed startup order: onCreateView inflates getLayout(), and onViewCreated then
 * runs initView, setListener and initData once the view exists. refreshData is an empty hook for
 * subclasses to override. mContext and mBaseActivity return the host and throw
 * IllegalStateException while the fragment is detached.
 */
package com.base.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Fragment 基类：视图创建后依次调用 initView、setListener、initData。
 */
abstract class BaseFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayout(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, including after the view is recreated.
        initView()
        setListener()
        initData()
    }

    /** 页面布局 */
    abstract fun getLayout(): Int

    abstract fun initView()

    abstract fun setListener()

    abstract fun initData()

    /** 切换到该页面时刷新数据，默认不做任何事 */
    open fun refreshData() {}

    fun mContext(): Context {
        return requireContext()
    }

    fun mBaseActivity(): FragmentActivity {
        return requireActivity()
    }
}
