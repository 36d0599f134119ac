/*
 * Shows the device contacts as a list sorted by PinyinComparator, with a letter side bar, a search
 * box and a detail screen that opens on tap. The data comes from T9Service's full contact list.
 * initData copies it, sorts it and hands it to ContactsAdapter, which initView must already have
 * created. If the read-contacts permission is granted, a receiver for "MY_ACTION" rebuilds the
 * list each time that broadcast arrives and is unregistered in onDestroy. The bottom tab layouts
 * set a tab on TelePhoneActivity and then close this screen.
 */
package com.elvevo.activity

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import cn.rongcloud.im.R

import com.base.activity.BaseActivity
import com.elvevo.adapter.ContactsAdapter
import com.elvevo.bean.ContactInfo
import com.elvevo.service.T9Service
import com.elvevo.utils.PinyinComparator
import com.elvevo.view.SideBar
import com.utils.ColorHelper
import com.utils.LogHelper
import com.utils.PermissionsCallBackHelper
import com.utils.PermissionsHelper

import java.util.Collections

import kotlinx.android.synthetic.main.activity_contacts.*

/**
 * 联系人页面
 *
 */
class ContactsActivity : BaseActivity() {
    companion object{
        /**
         * initView sets this to the current instance; it throws if read before any instance has
         * been created.
         */
        lateinit var mActivity: ContactsActivity
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_contacts
    }

    private var headerView: View? = null//列表头部布局
    private var serviceTelephoneLayout: LinearLayout? = null//显示服务电话号码的布局
    private var contactAdapter: ContactsAdapter? = null

    private var showBack = "show"
    private var title = "联系人"

    override fun initView() {
        mActivity = this
        // The header is inflated without a parent, so its views are reached through findView on
        // headerView rather than through the activity.
        headerView = LayoutInflater.from(mBaseActivity()).inflate(R.layout.header_contacts, null)
        serviceTelephoneLayout = findView(headerView, R.id.serviceTelephoneLayout) as LinearLayout
        contactAdapter = ContactsAdapter(mBaseActivity())
        PermissionsHelper.getPermissions(mBaseActivity(), object : PermissionsCallBackHelper() {
            override fun back(isGranted: Boolean) {
                if (isGranted) {
                    // The receiver is registered only when permission is granted, so refresh
                    // broadcasts are ignored otherwise.
                    registerReceiver(receiver, IntentFilter("MY_ACTION"))
                }
            }
        }, Manifest.permission.READ_CONTACTS)
    }

    override fun setListener() {
        backLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        backCallLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Any exception from reaching TelePhoneActivity is caught, so finish still runs
                // and this screen always closes.
                try {
                    TelePhoneActivity.mActivity.setTabStatus(0)
                } catch (e: Exception) {
                    e.toString()
                }
                finish()
            }
        })
        oneLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                try {
                    TelePhoneActivity.mActivity.setTabStatus(0)
                } catch (e: Exception) {
                    e.toString()
                }
                finish()
            }
        })
        // This layout selects tab 1; backCallLayout and oneLayout both select tab 0.
        twoLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                try {
                    TelePhoneActivity.mActivity.setTabStatus(1)
                } catch (e: Exception) {
                    e.toString()
                }
                finish()
            }
        })
    }

    override fun initData() {
        //还回按钮
        val showBack = intent.getStringExtra("showBack")
        if (!TextUtils.isEmpty(showBack)) {
            this.showBack = showBack
        }
        if ("show" == this.showBack) {
            backLayout?.visibility = View.VISIBLE
        } else {
            backLayout?.visibility = View.GONE
        }
        //标题
        val title = intent.getStringExtra("title")
        if (!TextUtils.isEmpty(title)) {
            this.title = title
        }
        centerText?.text = this.title
        // setTabStatus(0) writes its own fixed text into centerText, so on this path it replaces
        // the title applied just above.
        setTabStatus(0)
        //排序工具类
        pinyinComparator = PinyinComparator()
        // addAll appends to whatever contactList already holds; the receiver clears the list first
        // for that reason.
        contactList.addAll(T9Service.getInstance().contactListAll)
        LogHelper.i("data===", "===contactList.size1===" + contactList.size)
        //排序
        Collections.sort(contactList, pinyinComparator)
        contactAdapter?.updateListView(contactList)
        //绑定数据
        contactListView?.setAdapter(contactAdapter)
        //监听右边字母
        sideBar?.setOnTouchingLetterChangedListener(object : SideBar.OnTouchingLetterChangedListener {
            override fun onTouchingLetterChanged(s: String) {
                // Only the first character of the touched side-bar entry is passed to the adapter,
                // which looks up the row where that section starts.
                val position = contactAdapter?.getPositionForSection(s[0])
                if (position != -1 || position == null) {
                    contactListView?.setSelection(position!!)
                }
            }
        })
        //搜索框
        searchContact?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Each keystroke runs the adapter's filter with the full current text.
                contactAdapter?.filter?.filter(s)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable) {

            }
        })
        contactListView?.setOnItemClickListener { parent, view, position, id ->
            val intent = Intent(mBaseActivity(), ContactsDetailActivity::class.java)
            // Name and phone are read from the adapter's list at the tapped position, not from
            // contactList, so the lookup uses whatever list the adapter currently holds.
            intent.putExtra("name", contactAdapter?.list?.get(position)?.name)
            intent.putExtra("phone", contactAdapter?.list?.get(position)?.phone)
            startActivity(intent)
        }

    }

    /*** 设置顶部切换状态  0--左侧显示,1--右侧显示*/
    private fun setTabStatus(position: Int) {
        // 0 highlights the first tab and sets the contacts title; any other value highlights the
        // second tab, clears the title and shows the right-side views.
        when (position) {
            0 -> {
                centerText?.text = "联系人"
                rightText?.visibility = View.GONE
                rightLayout?.visibility = View.INVISIBLE
                oneImageView?.setBackgroundResource(R.mipmap.call_checked)
                oneTextView?.setTextColor(ColorHelper.getColor(mBaseActivity(), R.color.main_color))
                twoImageView?.setBackgroundResource(R.mipmap.call_log_normal)
                twoTextView?.setTextColor(ColorHelper.getColor(mBaseActivity(), R.color.gray_C1))
            }
            else -> {
                centerText?.text = ""
                rightText?.visibility = View.VISIBLE
                rightLayout?.visibility = View.VISIBLE
                oneImageView?.setBackgroundResource(R.mipmap.call_normal)
                oneTextView?.setTextColor(ColorHelper.getColor(mBaseActivity(), R.color.gray_C1))
                twoImageView?.setBackgroundResource(R.mipmap.call_log_checked)
                twoTextView?.setTextColor(ColorHelper.getColor(mBaseActivity(), R.color.main_color))
            }
        }
    }

    // This is declared above contactList, but onReceive only touches the list when a broadcast
    // arrives, after construction has finished.
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Clearing first stops repeated broadcasts from piling up duplicates; the adapter is
            // updated with the empty list before the list is refilled.
            contactList.clear()
            contactAdapter?.updateListView(contactList)
            contactList.addAll(T9Service.getInstance().contactListAll)
            //排序
            Collections.sort(contactList, pinyinComparator)
            contactAdapter?.updateListView(contactList)
            //刷新数据
            contactAdapter?.notifyDataSetChanged()
            LogHelper.i("data===", "===contactList.size2===" + contactList.size)
            // The toast is guarded so an exception from it cannot escape onReceive after the list
            // has already been refreshed.
            try {
                Toast.makeText(mBaseActivity(), "联系人加载完毕", Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    private val contactList = arrayListOf<ContactInfo>()
    //排序工具类
    private var pinyinComparator: PinyinComparator? = null

    override fun onDestroy() {
        super.onDestroy()
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that was never
            // registered, which the catch absorbs.
            unregisterReceiver(receiver)
        } catch (e: Exception) {
            // Not registered: read permission was refused.
            e.toString()
        }
    }


}
