/*
 * Login screen that checks that both fields are filled, posts mobile and password to the login
 * endpoint, and closes with RESULT_OK when the reply's errcode is 200. The request's listener is a
 * DataRefreshListener built with true and this activity. It wraps the DataRefreshBack that decides
 * between closing and showing errmsg.
 */
package com.login.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View

import cn.rongcloud.im.R

import com.base.activity.BaseActivity
import com.http.HttpHelper
import com.login.bean.LoginBean
import com.utils.DataRefreshBack
import com.utils.DataRefreshListener
import com.utils.ToastHelper

import kotlinx.android.synthetic.main.activity_login.*

/**
 * 登录：手机号和密码登录，成功后返回 RESULT_OK 并关闭（登录信息由 DataRefreshListener 缓存）
 */
class LoginActivity : BaseActivity() {

    override fun getLayoutResource(): Int {
        return R.layout.activity_login
    }

    override fun initView() {

    }

    override fun setListener() {
        backLayout?.setOnClickListener(View.OnClickListener { finish() })
        loginBtn?.setOnClickListener(View.OnClickListener {
            // An empty field shows its own hint as the message.
            if (TextUtils.isEmpty(inputMobile?.text)) {
                ToastHelper.shortToast(mBaseActivity(), inputMobile?.hint)
                return@OnClickListener
            }
            if (TextUtils.isEmpty(inputPassword?.text)) {
                ToastHelper.shortToast(mBaseActivity(), inputPassword?.hint)
                return@OnClickListener
            }
            // Reached only when both fields are non-empty; the mobile is sent as typed, with no
            // format check.
            requestLogin(inputMobile?.text.toString(), inputPassword?.text.toString())
        })
    }

    override fun initData() {

    }

    /**
     * 登录请求
     */
    private fun requestLogin(mobile: String, password: String) {
        val map = HashMap<String, Any>()
        map["mobile"] = mobile
        map["password"] = password
        // The URL is the home_url string resource followed by "api/user/login", and the reply's
        // data is parsed into LoginBean.
        HttpHelper.post(mBaseActivity(), getString(R.string.home_url) + "api/user/login", map, LoginBean::class.java,
            DataRefreshListener(true, mBaseActivity(), object : DataRefreshBack() {
                override fun back(errcode: Int, errmsg: String, userInfo: LoginBean?) {
                    // Any other errcode shows errmsg and leaves the screen open for another try.
                    if (errcode == 200) {
                        // The caller learns of success only through the result code; the Intent
                        // carries no extras.
                        setResult(Activity.RESULT_OK, Intent())
                        finish()
                    } else {
                        ToastHelper.shortToast(mBaseActivity(), errmsg)
                    }
                }
            }))
    }
}
