/*
 * Shows the device call log as a one-column list with one row per phone number, and keeps it
 * current while the view exists. initData creates the adapter over the shared dataList, registers
 * a content observer on the call log and runs a first query. Each query, whether the first or one
 * triggered by the observer, asks for READ_CALL_LOG, then clears dataList and refills it from the
 * provider. Tapping a row opens ContactsDetailActivity for that number.
 */
package com.elvevo.fragment

import android.Manifest
import android.content.Intent
import android.database.ContentObserver
import android.database.Cursor
import android.os.Handler
import android.provider.CallLog
import android.text.TextUtils

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.rongcloud.im.R

import com.base.fragment.BaseFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvevo.activity.ContactsDetailActivity
import com.elvevo.adapter.CallLogAdapter
import com.elvevo.bean.CallLogBean
import com.utils.PermissionsCallBackHelper
import com.utils.PermissionsHelper
import com.utils.ToastHelper

import java.util.TreeMap

/**
 * 通话记录
 */
class CallLogFragment : BaseFragment() {

    private var mAdapter: CallLogAdapter? = null
    /**
     * Handed to CallLogAdapter by reference and only mutated, never replaced, so the adapter and
     * the click handler read the same rows.
     */
    private var dataList: ArrayList<CallLogBean> = ArrayList()
    override fun setListener() {

    }

    override fun initView() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView?.layoutManager = GridLayoutManager(mContext(), 1)
    }

    override fun initData() {
        // The adapter must exist before queryCallLog runs, because the query notifies mAdapter.
        initAdapter()
        //注册监听通话记录变化
        mContext().contentResolver.registerContentObserver(CallLog.Calls.CONTENT_URI, true, mCallLogObserver)
        dataList.clear()
        mAdapter?.notifyDataSetChanged()
        queryCallLog()
    }

    /**
     * notifyForDescendants is true, so any change under CallLog.Calls.CONTENT_URI reruns the whole
     * query instead of applying a delta.
     */
    private val mCallLogObserver: ContentObserver = object : ContentObserver(Handler()) {
        override fun onChange(selfChange: Boolean) {
            queryCallLog()
            mAdapter?.notifyDataSetChanged()
        }
    }

    private fun initAdapter() {
        mAdapter = CallLogAdapter(dataList)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView?.adapter = mAdapter
        mAdapter?.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter, view, i ->
                val intent = Intent(mContext(), ContactsDetailActivity::class.java)
                // Position i indexes dataList directly, which matches the adapter because both
                // share one list.
                intent.putExtra("name", dataList[i].name)
                intent.putExtra("phone", dataList[i].number)
                startActivity(intent)
            }
    }

    private fun queryCallLog() {
        PermissionsHelper.getPermissions(
            mBaseActivity(),
            object : PermissionsCallBackHelper() {
                override fun back(isAll: Boolean) {
                    if (isAll) {
                        var cursor: Cursor? = null
                        try {
                            // Clearing before reading makes a rerun replace rows instead of
                            // appending to them.
                            dataList.clear()
                            mAdapter?.notifyDataSetChanged()
                            val proj = arrayOf(
                                CallLog.Calls._ID, CallLog.Calls.NUMBER, CallLog.Calls.DATE, CallLog.Calls.DURATION,
                                CallLog.Calls.TYPE, CallLog.Calls.CACHED_NAME, CallLog.Calls.CACHED_NUMBER_TYPE,
                                CallLog.Calls.CACHED_NUMBER_LABEL
                            )
                            // DEFAULT_SORT_ORDER is newest first, so the first row seen for a
                            // number is its latest call.
                            cursor = activity!!.contentResolver.query(
                                CallLog.Calls.CONTENT_URI, proj, null, null,
                                CallLog.Calls.DEFAULT_SORT_ORDER
                            )
                            // With a null cursor, dataList stays empty, and finally still runs
                            // with nothing to close.
                            if (cursor == null) return
                            // Keyed by number to merge repeats: the first row per number goes into
                            // dataList, and each later row only bumps that bean's count. Example:
                            // A at 10:05, B at 10:00, A at 09:00 give two rows, A then B, with A's
                            // count raised once.
                            val map: MutableMap<String, CallLogBean> = TreeMap()
                            while (cursor.moveToNext()) {
                                val data = CallLogBean()
                                data.name = cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_NAME))
                                data.number = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER))
                                data.type = cursor.getString(cursor.getColumnIndex(CallLog.Calls.TYPE))
                                data.date = cursor.getString(cursor.getColumnIndex(CallLog.Calls.DATE))
                                data.duration = cursor.getString(cursor.getColumnIndex(CallLog.Calls.DURATION))
                                // Numbers with no cached contact name get a fixed placeholder
                                // name.
                                if (TextUtils.isEmpty(data.name)) {
                                    data.name = "未知"
                                }
                                //如果MAP存在这个号码
                                if (map.containsKey(data.number)) {
                                    map[data.number]!!.count = map[data.number]!!.count + 1
                                } else {
                                    map[data.number] = data
                                    dataList.add(data)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastHelper.shortToast(mBaseActivity(), "通话记录读取失败")
                        } finally {
                            try {
                                cursor?.close()
                            } catch (e: Exception) {
                            }
                        }
                    } else {
                        // Permission denied: show a prompt, then open the app's permission
                        // settings.
                        ToastHelper.shortToast(mBaseActivity(), "请打开通话记录权限后再使用")
                        PermissionsHelper.gotoPermissionSettings(mBaseActivity())
                    }
                }
            },
            Manifest.permission.READ_CALL_LOG
        )

    }

    override fun getLayout(): Int {
        return R.layout.fragment_call_log
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in initData.
        mContext().contentResolver.unregisterContentObserver(mCallLogObserver)
    }

}
