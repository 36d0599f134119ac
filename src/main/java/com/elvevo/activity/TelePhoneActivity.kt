/*
 * Hosts the phone screen. initView stores this activity in the companion for other code and adds
 * TelePhoneRootFragment to teleContainer unless one is already there. setTabStatus forwards tab
 * switches to that fragment.
 */
package com.elvevo.activity

import cn.rongcloud.im.R

import com.base.activity.BaseActivity
import com.elvevo.fragment.TelePhoneRootFragment

/**
 * 电话页面：装载 TelePhoneRootFragment
 */
class TelePhoneActivity : BaseActivity() {

    companion object {
        lateinit var mActivity: TelePhoneActivity
    }

    private var rootFragment: TelePhoneRootFragment? = null

    override fun getLayoutResource(): Int {
        return R.layout.activity_tele_phone
    }

    override fun initView() {
        mActivity = this
        // 页面重建时沿用系统恢复的 fragment
        rootFragment = supportFragmentManager.findFragmentById(R.id.teleContainer) as TelePhoneRootFragment?
        if (rootFragment == null) {
            rootFragment = TelePhoneRootFragment()
            supportFragmentManager.beginTransaction().add(R.id.teleContainer, rootFragment!!).commit()
        }
    }

    override fun setListener() {

    }

    override fun initData() {

    }

    /*** 切换底部标签 0--拨号,1--通话记录*/
    fun setTabStatus(position: Int) {
        // Does nothing while no root fragment has been set.
        rootFragment?.setTabStatus(position)
    }
}
