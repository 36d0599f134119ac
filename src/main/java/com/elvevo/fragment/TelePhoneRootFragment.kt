/*
 * Phone screen with three bottom tabs: dial pad, call log and contacts. initData selects the dial
 * tab and asks for READ_CONTACTS, loading contacts through T9Service when the permission is
 * granted. setTabStatus toggles the dial layout and the call-log container and recolors the tab
 * icons and labels. The contacts tab opens ContactsActivity instead of switching panes. The
 * add-contact button starts AddContactsActivity through a result launcher that reloads contacts on
 * return.
 */
package com.elvevo.fragment

import android.Manifest
import android.content.Intent
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts

import cn.rongcloud.im.R

import com.base.fragment.BaseFragment
import com.elvevo.activity.AddContactsActivity
import com.elvevo.activity.ContactsActivity
import com.elvevo.service.T9Service
import com.utils.ColorHelper
import com.utils.IntentHelper
import com.utils.PermissionsCallBackHelper
import com.utils.PermissionsHelper

import kotlinx.android.synthetic.main.fragment_tele_phone_root.*

/**
 * 电话：底部标签 拨号 / 通话记录 / 联系人
 */
class TelePhoneRootFragment : BaseFragment() {

    //新建联系人返回后重新读取联系人
    private val addContactLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Reloads on any result, cancel included, since the callback ignores the result code.
        T9Service.getInstance().loadContacts(mContext())
    }

    override fun getLayout(): Int {
        return R.layout.fragment_tele_phone_root
    }

    override fun initView() {

    }

    override fun setListener() {
        oneLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setTabStatus(0)
            }
        })
        twoLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setTabStatus(1)
            }
        })
        threeLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(Intent(mContext(), ContactsActivity::class.java))
            }
        })
        callBtn?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The typed number is read at click time; it is null when the input view is
                // missing.
                IntentHelper.systemCall(mContext(), inputNumber?.text?.toString(), "请输入号码")
            }
        })
        addContactBtn?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                addContactLauncher.launch(Intent(mContext(), AddContactsActivity::class.java))
            }
        })
    }

    override fun initData() {
        // Runs after setListener, so the dial tab is selected each time the view is created.
        setTabStatus(0)
        // Captured before the request, so the callback loads contacts without calling mContext(),
        // which throws once the fragment is detached.
        val context = mContext().applicationContext
        PermissionsHelper.getPermissions(mBaseActivity(), object : PermissionsCallBackHelper() {
            override fun back(isAll: Boolean) {
                // Contacts load only when every requested permission is granted; otherwise
                // contactListAll keeps its previous contents.
                if (isAll) {
                    T9Service.getInstance().loadContacts(context)
                }
            }
        }, Manifest.permission.READ_CONTACTS)
    }

    /*** 设置底部切换状态  0--拨号,1--通话记录*/
    fun setTabStatus(position: Int) {
        // Any position other than 0 selects the call log, e.g. 1 or 2.
        when (position) {
            0 -> {
                centerText?.text = "拨号"
                dialLayout?.visibility = View.VISIBLE
                callLogContainer?.visibility = View.GONE
                oneImageView?.setBackgroundResource(R.mipmap.call_checked)
                oneTextView?.setTextColor(ColorHelper.getColor(mContext(), R.color.main_color))
                twoImageView?.setBackgroundResource(R.mipmap.call_log_normal)
                twoTextView?.setTextColor(ColorHelper.getColor(mContext(), R.color.gray_C1))
            }
            else -> {
                centerText?.text = "通话记录"
                dialLayout?.visibility = View.GONE
                callLogContainer?.visibility = View.VISIBLE
                //通话记录只添加一次（联系人页面切换过来时本页已保存状态）
                if (childFragmentManager.findFragmentById(R.id.callLogContainer) == null) {
                    // Synchronous, so the findFragmentById check above already sees it on the next
                    // call.
                    childFragmentManager.beginTransaction().add(R.id.callLogContainer, CallLogFragment())
                        .commitNowAllowingStateLoss()
                }
                oneImageView?.setBackgroundResource(R.mipmap.call_normal)
                oneTextView?.setTextColor(ColorHelper.getColor(mContext(), R.color.gray_C1))
                twoImageView?.setBackgroundResource(R.mipmap.call_log_checked)
                twoTextView?.setTextColor(ColorHelper.getColor(mContext(), R.color.main_color))
            }
        }
    }
}
