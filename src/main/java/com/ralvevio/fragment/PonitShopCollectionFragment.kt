/*
 * Shows the user's collected items in a one-column list, with pull-to-refresh and paged load-more,
 * and lets each item be opened or dropped from the collection. initData builds the adapter over
 * dataList and then wires the refresh layout. Refresh resets pageIndex to 1 and clears dataList
 * before requesting, and load-more raises pageIndex. Each response appends its items to dataList
 * and notifies the adapter. Tapping an item opens a bottom dialog, and its second option posts to
 * the collection endpoint and reloads the list on success.
 */
package com.ralvevio.fragment

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.rongcloud.im.R

import com.base.fragment.BaseFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.http.HttpHelper
import com.http.HttpResult
import com.http.IBaseModel
import com.http.INetListenner
import com.ralvevio.activity.RalveVioCommodityDetailActivity
import com.ralvevio.adapter.RalveVioCollectionAdapter
import com.ralvevio.bean.RalveVioCollectionListsBean
import com.ralvevio.bean.RalveVioCommodityCollectionBean
import com.ralvevio.bean.RalveVioItemBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.utils.ProgressDialogHelper
import com.utils.ToastHelper
import com.view.CustomDialog

import kotlinx.android.synthetic.main.fragment_near_shop_collection.*

class PonitShopCollectionFragment : BaseFragment() {

    // A new dialog is built on every item tap, and this field lets that dialog's click handlers
    // dismiss it.
    private var collectionChoiceDialog: CustomDialog? = null

    // Built over dataList itself, so any change to dataList shows only after notifyDataSetChanged.
    private var mAdapter: RalveVioCollectionAdapter? = null
    // The rows on screen, cleared on refresh and grown by one page per successful response.
    private var dataList: ArrayList<RalveVioItemBean> = ArrayList()
    // 1-based page number sent as "page", so a refresh followed by two load-mores requests page 3.
    private var pageIndex: Int = 1
    // Set false when a load-more request goes out and true again when any response arrives, so
    // load-more events are ignored while one page is pending.
    private var isLoadMore: Boolean = true

    override fun getLayout(): Int {
        return R.layout.fragment_near_shop_collection
    }

    override fun initView() {
        // A span count of 1 makes the grid behave as a single-column list.
        recyclerView?.layoutManager = GridLayoutManager(mContext(), 1)
    }

    override fun setListener() {

    }

    override fun initData() {
        // The adapter is created before refresh is wired, so responses always find mAdapter set.
        initAdapter()
        initRefresh()
    }

    private fun initRefresh() {
        refreshLayout?.autoRefresh()
        refreshLayout?.setEnableLoadMore(true)
        refreshLayout?.setOnRefreshListener {
            // The refresh listener starts again at page 1 and empties the list first, so pages are
            // never duplicated.
            pageIndex = 1
            dataList.clear()
            mAdapter?.notifyDataSetChanged()
            requestCollectionList()
        }
        refreshLayout?.setOnLoadMoreListener {
            if (isLoadMore) {
                pageIndex++
                isLoadMore = false
                requestCollectionList()
            }
        }
    }

    private fun initAdapter() {
        mAdapter = RalveVioCollectionAdapter(dataList)
        recyclerView?.adapter = mAdapter
        // The position indexes dataList directly, and !! throws if that item's id is null.
        mAdapter?.setOnItemClickListener { _, _, position ->
            collectionChoiceDialog(mContext(),dataList[position].id!!)
        }
    }

    /**
     * 获取我的收藏列表
     */
    private fun requestCollectionList() {
        val map: MutableMap<String, Any> = HashMap()
        map["page"] = pageIndex.toString()
        // Ten items are asked for per page, sent as a string.
        map["pagesize"] = "10"
        HttpHelper.post(mContext(), getString(R.string.home_url) + "api/ralvevio/collectionlist", map, RalveVioCollectionListsBean::class.java,
            INetListenner {
                val retModel = it as HttpResult<RalveVioCollectionListsBean>
                // This runs before errcode is checked, so a failed response also allows the next
                // load-more.
                isLoadMore = true
                refreshLayout?.finishRefresh()
                // Both spinners are finished because this one callback serves both refresh and
                // load-more.
                refreshLayout?.finishLoadMore()
                when (retModel.errcode) {
                    200 -> {
                        val items = retModel.data.items
                        // An empty page leaves dataList unchanged, but the adapter is still
                        // notified.
                        if (items.isNotEmpty()) {
                            dataList.addAll(retModel.data.items)
                        }
                        mAdapter?.notifyDataSetChanged()
                    }
                    else -> {
                        // A failed page is asked for again by the next load-more.
                        if (pageIndex > 1) pageIndex--
                        ToastHelper.shortToast(mContext(), retModel.errmsg)
                    }
                }
            })
    }

    // A success triggers autoRefresh, which reloads from page 1 so the list matches the server.
    private fun requestCollection(item_id: String) {
        ProgressDialogHelper.showProgressDialog(mContext(), "")
        val map: MutableMap<String, Any> = HashMap()
        map["item_id"] = item_id
        HttpHelper.post(mContext(), getString(R.string.home_url) + "api/ralvevio/collection", map, RalveVioCommodityCollectionBean::class.java,
            INetListenner {
                val retModel = it as HttpResult<RalveVioCommodityCollectionBean>
                // The progress dialog shown above is closed before anything else, whatever the
                // result.
                ProgressDialogHelper.cancelProgressDialog()
                // The server message is toasted on both success and failure.
                ToastHelper.shortToast(mContext(), retModel.errmsg)
                when (retModel.errcode) {
                    200 -> {
                        refreshLayout?.autoRefresh()
                    }
                }
            })
    }

    // Builds a fresh bottom dialog per tap, bound to that item's id.
    private fun collectionChoiceDialog(context: Context?,item_id:String) {
        collectionChoiceDialog = CustomDialog(context, R.layout.dialog_collection_choice)
        collectionChoiceDialog?.setGravity(Gravity.BOTTOM)
        collectionChoiceDialog?.show()
        collectionChoiceDialog?.setText(R.id.typeTextOne,"查看该商品详情")
        collectionChoiceDialog?.setText(R.id.typeTextTwo,"删除该商品收藏")
        collectionChoiceDialog?.setOnItemClickListener(R.id.typeTextOne, View.OnClickListener {
            collectionChoiceDialog?.dismiss()
            val intent = Intent(mContext(),RalveVioCommodityDetailActivity::class.java)
            // The detail screen receives the id under the "item_id" key.
            intent.putExtra("item_id", item_id)
            startActivity(intent)
        })
        collectionChoiceDialog?.setOnItemClickListener(R.id.typeTextTwo, View.OnClickListener {
            collectionChoiceDialog?.dismiss()
            requestCollection(item_id)
        })
        collectionChoiceDialog?.setOnItemClickListener(R.id.cancelBtn, View.OnClickListener {
            collectionChoiceDialog?.dismiss()
        })
    }
}
