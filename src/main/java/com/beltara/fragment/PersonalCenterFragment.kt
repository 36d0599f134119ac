/*
 * Shows the personal-center buttons in two lists. initView sets up a four-column grid and a
 * horizontal list. initData posts to the center endpoint and, on errcode 200, gives each list an
 * adapter built from btn_grid and btn_horizontal. Any other code shows errmsg as a short toast.
 */
package com.beltara.fragment

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import cn.rongcloud.im.R

import com.base.fragment.PlainScreenFragment
import com.beltara.adapter.PersonalCenterBtnGridAdapter
import com.beltara.adapter.PersonalCenterBtnHorizontalAdapter
import com.beltara.bean.PersonalCenterBean
import com.http.HttpHelper
import com.http.HttpResult
import com.http.INetListenner
import com.utils.ToastHelper

import kotlinx.android.synthetic.main.fragment_personal_center.*

/**
 * 个人中心: the buttons the server lists, four to a row in a grid and in one horizontal row.
 */
class PersonalCenterFragment : PlainScreenFragment("个人中心") {

    override fun getLayout(): Int {
        return R.layout.fragment_personal_center
    }

    override fun initView() {
        // super.initView sets the back button and title from the arguments before the lists are
        // configured.
        super.initView()
        gridRecyclerView.layoutManager = GridLayoutManager(mContext(), 4)
        horizontalRecyclerView.layoutManager = LinearLayoutManager(mContext(), LinearLayoutManager.HORIZONTAL, false)
    }

    override fun initData() {
        requestPersonalCenter()
    }

    /**
     * 获取个人中心按钮
     */
    private fun requestPersonalCenter() {
        // The URL is the home_url string resource plus the path, and the request sends an empty
        // parameter map.
        HttpHelper.post(mContext(), getString(R.string.home_url) + "api/user/center", HashMap(), PersonalCenterBean::class.java,
            INetListenner {
                val retModel = it as HttpResult<PersonalCenterBean>
                when (retModel.errcode) {
                    200 -> {
                        // The ?. calls skip the update when the view lookup yields null, as when
                        // the view is gone.
                        gridRecyclerView?.adapter = PersonalCenterBtnGridAdapter(retModel.data.btn_grid)
                        horizontalRecyclerView?.adapter = PersonalCenterBtnHorizontalAdapter(retModel.data.btn_horizontal)
                    }
                    else -> {
                        ToastHelper.shortToast(mContext(), retModel.errmsg)
                    }
                }
            })
    }
}
