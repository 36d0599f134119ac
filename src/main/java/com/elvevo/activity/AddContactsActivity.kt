/*
 * Collects a name and a phone number and saves them as a new device contact through the Android
 * contacts provider. Tapping confirm checks that both fields are filled, then addContact asks for
 * the read and write contacts permissions. When they are granted, it inserts an empty raw contact,
 * adds a name row and a phone row under that contact's id, shows a toast and closes. initData
 * reads optional "showBack" and "title" extras to set whether the back button shows and what the
 * header says.
 */
package com.elvevo.activity

import android.Manifest
import android.content.ContentUris
import android.content.ContentValues
import android.provider.ContactsContract
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import cn.rongcloud.im.R

import com.base.activity.BaseActivity
import com.utils.PermissionsCallBackHelper
import com.utils.PermissionsHelper
import com.utils.ToastHelper

import kotlinx.android.synthetic.main.activity_add_contacts.*

/**
 * 新建联系人
 *
 */
class AddContactsActivity : BaseActivity() {

    companion object{
        /**
         * initView sets this to the current instance, so it points at the most recently created
         * screen; reading it before any instance has run initView throws.
         */
        lateinit var mActivity: AddContactsActivity
    }
    // Only the exact text "show" keeps the back button visible; any other non-empty extra hides
    // it.
    private var showBack = "show"
    private var title = "新建联系人"

    override fun initView() {
        mActivity = this
    }

    override fun setListener() {
        backLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        confirmBtn?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Each empty field is reported with its own hint text, and the first empty field
                // stops the save.
                if (TextUtils.isEmpty(inputUserName?.text)) {
                    ToastHelper.shortToast(mBaseActivity(), inputUserName?.hint)
                    return
                }
                if (TextUtils.isEmpty(inputUserAccount?.text)) {
                    ToastHelper.shortToast(mBaseActivity(), inputUserAccount?.hint)
                    return
                }
                val name = inputUserName?.text.toString()
                val number = inputUserAccount?.text.toString()
                addContact(name, number)
            }
        })
    }

    override fun initData() {
        //还回按钮
        val showBack = intent.getStringExtra("showBack")
        // An absent or empty extra keeps the default, so the back button shows unless the caller
        // passes something else.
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
    }

    private fun addContact(contactName: String, phoneNumber: String) {
        PermissionsHelper.getPermissions(mBaseActivity(), object:PermissionsCallBackHelper(){
            override fun back(isGranted: Boolean) {
                if(isGranted){
                    // One ContentValues serves all three inserts. It is still empty at the first
                    // insert, so the raw contact row gets no columns of its own; parseId takes the
                    // new row's id from the returned URI, and that id links the later rows to it.
                    val operations = ContentValues()
                    val rawContactInsertIndex = ContentUris.parseId(
                            contentResolver.insert(
                                    ContactsContract.RawContacts.CONTENT_URI, operations))
                    val uri = ContactsContract.Data.CONTENT_URI
                    //插入联系人姓名
                    operations.put("raw_contact_id", rawContactInsertIndex)
                    operations.put("mimetype", "vnd.android.cursor.item/name")
                    operations.put("data2", contactName)
                    operations.put("data1", contactName)
                    contentResolver.insert(uri, operations)

                    // Emptied so the phone row is built only from the columns put below.
                    operations.clear()

                    //插入电话
                    operations.put("raw_contact_id", rawContactInsertIndex)
                    // This mimetype marks the row as a phone number; data1 holds the number itself
                    // and data2 the number type, here mobile.
                    operations.put("mimetype", "vnd.android.cursor.item/phone_v2")
                    operations.put("data2", ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                    operations.put("data1", phoneNumber)
                    contentResolver.insert(uri, operations)
                    operations.clear()

                    Toast.makeText(mBaseActivity(), "联系人数据添加成功", Toast.LENGTH_SHORT).show()

                    // The screen closes only after both data rows are inserted.
                    finish()
                }else{
                    // On refusal the screen stays open and the app's permission settings are
                    // opened, so the user can grant access and tap confirm again.
                    ToastHelper.shortToast(mBaseActivity(),"请打开存储、修改联系人权限后再使用")
                    PermissionsHelper.gotoPermissionSettings(mBaseActivity())
                }
            }

        },Manifest.permission.READ_CONTACTS,Manifest.permission.WRITE_CONTACTS)
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_add_contacts
    }
}
