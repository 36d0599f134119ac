/*
 * Shows one contact taken from the launching intent. initData puts the "name" and "phone" extras
 * into the two text views and keeps phone for the call button, which passes it to
 * IntentHelper.systemCall.
 */
package com.elvevo.activity

import android.view.View

import cn.rongcloud.im.R

import com.base.activity.BaseActivity
import com.utils.IntentHelper

import kotlinx.android.synthetic.main.activity_contacts_detail.*

/**
 * 联系人详情：显示传入的姓名和号码，可拨打
 */
class ContactsDetailActivity : BaseActivity() {

    // Set in initData, which runs after setListener; the click listener reads it at click time, so
    // it sees the value.
    private var phone: String? = null

    override fun getLayoutResource(): Int {
        return R.layout.activity_contacts_detail
    }

    override fun initView() {
        centerText?.text = "联系人详情"
    }

    override fun setListener() {
        backLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        callBtn?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                IntentHelper.systemCall(mBaseActivity(), phone, "号码为空")
            }
        })
    }

    override fun initData() {
        phone = intent.getStringExtra("phone")
        detailName?.text = intent.getStringExtra("name")
        detailPhone?.text = phone
    }
}
