package com.taoshop.fragment

import cn.rongcloud.im.R

import com.base.fragment.PlainScreenFragment
import com.main.activity.MainActivity
import com.utils.ColorHelper

/**
 * 淘宝商城
 */
class TaoShopRootFragment : PlainScreenFragment("淘宝商城") {

    override fun initView() {
        super.initView()
        // mFragment always holds the last instance whose view was set up; this class only replaces
        // it and never clears it.
        mFragment = this
    }

    /**
     * Hands the shop page's status bar colour (main_color as "#RRGGBB") to MainActivity, which
     * applies it while this tab is showing.
     */
    fun myRefreshData() {
        // The mask drops alpha, so 0xFF123456 becomes "#123456": always six hex digits.
        MainActivity.mActivity.setTopColor(String.format("#%06X", 0xFFFFFF and ColorHelper.getColor(mContext(), R.color.main_color)))
    }

    companion object {
        var mFragment: TaoShopRootFragment? = null
    }
}
