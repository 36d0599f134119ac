/*
 * Hosts the app's home screen with a bottom tab bar: a server-supplied list of up to five
 * BottomTabLayoutBean entries becomes five tab buttons, and each entry's type string picks a
 * fragment that is added once into mContentLayout and afterwards switched by hiding and showing.
 * initData sends the version and pop-message requests and asks for permissions through
 * requestBottomTab; setBottomTabView, once handed a BottomTabBean, fills dataList, calls
 * bottomView per tab to build its fragment and append its status bar color to getTopColorList,
 * then selects a starting tab. Clicks go through commonClickListener, which may send the user to
 * LoginActivity with the tab index as request code and resume in onActivityResult, or run an
 * outside action instead of switching tabs. setCurrentPosition reads the icon URL fields, the five
 * fragment fields and getTopColorList by the same tab index, so these must be filled in tab order.
 * Pressing back twice within two seconds ends the process.
 */
package com.main.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import cn.rongcloud.im.R
import cn.rongcloud.im.ui.fragment.MainContactsListFragment
import cn.rongcloud.im.ui.fragment.MainMeFragment

import com.address.fragment.AddressListRootFragment
import com.base.activity.BaseActivity
import com.base.bean.FuncArgBean
import com.base.bean.LayoutBean
import com.base.bean.VersionBean
import com.base.fragment.BaseFragment
import com.fastelectric.fragment.FastElectricRootFragment
import com.google.gson.Gson
import com.http.HttpHelper
import com.http.HttpResult
import com.http.IBaseModel
import com.http.INetListenner
import com.login.activity.LoginActivity
import com.main.bean.BottomTabBean
import com.main.bean.BottomTabLayoutBean
import com.member.fragment.MemberCenterFragment
import com.nearshop.fragment.DiyNearShopRootFragment
import com.nearshop.fragment.NearShopCommodityDetailRootFragment
import com.nearshop.fragment.NearShopMerchantAdRootFragment
import com.nearshop.fragment.NearShopMerchantCouponRootFragment
import com.nearshop.fragment.NearShopMerchantDetailsFragment
import com.nearshop.fragment.NearShopMerchantListRootFragment
import com.nearshop.fragment.NearShopMerchantNewsRootFragment
import com.nearshop.fragment.NearShopOrderRootFragment
import com.nearshop.fragment.NearShopRootFragment
import com.nearshop.fragment.NearShopTwoRootFragment
import com.nearshop.fragment.StorePayRootFragment
import com.oil.fragment.OilCardRechargeFragment
import com.oil.fragment.OilRootFragment
import com.beltara.fragment.CardAgentApplyFragment
import com.beltara.fragment.ContactTrainerRootFragment
import com.beltara.fragment.FeedBackFragment
import com.beltara.fragment.LifeRechargeRootFragment
import com.beltara.fragment.MerchantEntryFragment
import com.beltara.fragment.MessageRootFragment
import com.beltara.fragment.MyCollectionRootFragment
import com.beltara.fragment.MyTeamRootFragment
import com.beltara.fragment.PersonalCenterFragment
import com.beltara.fragment.SetFragment
import com.beltara.fragment.SharePosterRootFragment
import com.beltara.fragment.VoucherCollectionCenterRootFragment
import com.beltara.fragment.WithdrawalRootFragment
import com.ralvevio.fragment.RalveVioCommodityDetailRootFragment
import com.ralvevio.fragment.RalveVioCommodityListRootFragment
import com.ralvevio.fragment.RalveVioOrderRootFragment
import com.ralvevio.fragment.RalveVioRootFragment
import com.privilege.fragment.OpenPrivilegeRootFragment
import com.privilege.fragment.PrivilegeRootFragment
import com.privilege.fragment.RechargeCenterRootFragment
import com.zenrato.fragment.MainConversationListRootFragment
import com.scancode.activity.ScanCodeActivity
import com.taoshop.fragment.BrandRootFragment
import com.taoshop.fragment.CollectCouponsFragment
import com.taoshop.fragment.DayHalfRootFragment
import com.taoshop.fragment.DiyRootFragment
import com.taoshop.fragment.FreePostageRootFragment
import com.taoshop.fragment.PinJingSuRootFragment
import com.taoshop.fragment.RankRootFragment
import com.taoshop.fragment.RebateMallFragment
import com.taoshop.fragment.TaoShopCommodityDetailRootFragment
import com.taoshop.fragment.TaoShopCommodityListRoorFragment
import com.taoshop.fragment.TaoShopOrderRootFragment
import com.taoshop.fragment.TaoShopRootFragment
import com.taoshop.fragment.TaoShopSearchResultRootFragment
import com.taoshop.fragment.TaoShopSearchRootFragment
import com.elvevo.fragment.PhoneBillRechargeRootFragment
import com.elvevo.fragment.TelePhoneRootFragment
import com.tiktok.fragment.TikTokRootFragment
import com.utils.ColorHelper
import com.utils.CommonClickHelper
import com.utils.GlideHelper
import com.utils.GlobalData
import com.utils.IntentHelper
import com.utils.LogHelper
import com.utils.PermissionsHelper
import com.utils.PreferenceHelper
import com.utils.SoftHelper
import com.utils.StatusBarHelper
import com.utils.StatusBarUtil
import com.utils.StringHelper
import com.utils.TaoShopHelper
import com.utils.ToastHelper
import com.utils.WeChatHelper
import com.view.CustomDialog
import com.webview.fragment.CommonWebViewRootFragment

import kotlin.system.exitProcess

/**
 * The companion field mActivity exposes the latest instance statically once initView has run, so
 * public members such as setTopColor and setBottomTabView can be called from outside without a
 * reference being passed.
 */
class MainActivity : BaseActivity() {

    /**
     * Transaction used to add the first tab's fragment in bottomView; it and the four fields below
     * are each written once per tab build and only used right after beginTransaction.
     */
    private var mOneTransaction: FragmentTransaction? = null
    private var mTwoTransaction: FragmentTransaction? = null
    private var mThreeTransaction: FragmentTransaction? = null
    private var mFourTransaction: FragmentTransaction? = null
    private var mFiveTransaction: FragmentTransaction? = null

    /**
     * The pop-message views are looked up again every time popMsgDialog builds a dialog, so they
     * always point at the views of the newest dialog.
     */
    private var popImageView: ImageView? = null
    /**
     * Created only when the isTest string resource equals "yes"; both of its buttons just dismiss
     * it.
     */
    private var promptCommonDialog: CustomDialog? = null

    /**
     * A new CustomDialog replaces this on every popMsgDialog call, and the click listeners dismiss
     * whatever instance the field holds at click time.
     */
    private var popMsgDialog: CustomDialog? = null

    private var textMsgLayout: LinearLayout? = null
    private var imageCancelLayout: LinearLayout? = null


    private var titleText: TextView? = null
    private var contentText: TextView? = null


    /**
     * Index of the tab last chosen through setCurrentPosition; it starts at 0 before any tab is
     * shown. setTopColor compares it with getTaoShopPosition.
     */
    private var getCurrentPosition = 0

    /**
     * Tab index whose type is tbk_view, set in bottomView. While it stays -1, setTopColor ignores
     * every call, since getCurrentPosition holds a tab index.
     */
    private var getTaoShopPosition = -1
    /**
     * One status bar color per built tab, appended by bottomView in tab order so entry i belongs
     * to tab i. Entries are color resource ids, 0 for some types, or -1 for tbk_view, which
     * setCurrentTopColor treats as a request to refresh TaoShopRootFragment instead of coloring
     * the bar.
     */
    private var getTopColorList = ArrayList<Int>()

    /**
     * Selected and unselected icon URLs for tab one, copied from type_arg.check_ico and
     * type_arg.unchecked in setBottomTabView; setCurrentPosition loads the checked URL for the
     * chosen tab and the normal URL for the rest. The four pairs below follow the same rule for
     * tabs two to five.
     */
    private var oneImageUrlChecked: String = ""
    private var oneImageUrlNormal: String = ""

    private var twoImageUrlChecked: String = ""
    private var twoImageUrlNormal: String = ""

    private var threeImageUrlChecked: String = ""
    private var threeImageUrlNormal: String = ""

    private var fourImageUrlChecked: String = ""
    private var fourImageUrlNormal: String = ""

    private var fiveImageUrlChecked: String = ""
    private var fiveImageUrlNormal: String = ""

    /**
     * Entries of the last BottomTabBean; the click listeners and onActivityResult index it by tab
     * position, and each of them checks its size first.
     */
    private var dataList: ArrayList<BottomTabLayoutBean> = ArrayList()

    /**
     * 点击事件全局字段
     */
    private var getShowBack: String = "hide"
    /**
     * Scratch values for the one tab being built: getFuncArg fills them and bottomView reads them
     * right after, so they hold a single tab's data at a time. The initial "hide" of getShowBack
     * is overwritten with an empty string by the first getFuncArg call.
     */
    private var getTitle: String = ""
    private var getFuncKey: String = ""
    /**
     * Reset to -1 by getFuncArg and never filled from the bean; like getFuncKey it only appears in
     * the log line of bottomView.
     */
    private var getNeedLogin: Int = -1

    /**
     * FuncArgBean
     */
    private var getUrl: String = ""
    /**
     * Filled from FuncArgBean by getFuncArg; an absent key leaves the empty string set there, and
     * that empty string is what the fragment factories in bottomView then receive.
     */
    private var getReferer: String = ""
    private var getUserAgent: String = ""
    private var getItemId: String = ""
    private var getClassId: String = ""
    private var getKeyWord: String = ""
    private var getItemType: String = ""
    private var getDiyId: String = ""
    private var getTag: String = ""
    private var getMobile: String = ""
    private var getShopId: String = ""


    override fun getLayoutResource(): Int {
        return R.layout.activity_main
    }

    override fun initView() {
        // Sets the companion field; reading MainActivity.mActivity before the first initView
        // throws, because it is lateinit.
        mActivity = this
    }

    override fun setListener() {
        // Each button passes its 0-based index and acts only once dataList has an entry for it, so
        // taps before the tab data arrives, or on a slot past the list, are ignored. Example: with
        // three entries, taps on the fourth and fifth buttons do nothing.
        findViewById<LinearLayout>(R.id.bottomLayoutOne)?.setOnClickListener {
            if (dataList.size >= 1) {
                commonClickListener(0, dataList[0])
            }
        }
        findViewById<LinearLayout>(R.id.bottomLayoutTwo)?.setOnClickListener {
            if (dataList.size >= 2) {
                commonClickListener(1, dataList[1])
            }
        }
        findViewById<LinearLayout>(R.id.bottomLayoutThree)?.setOnClickListener {
            if (dataList.size >= 3) {
                commonClickListener(2, dataList[2])
            }
        }
        findViewById<LinearLayout>(R.id.bottomLayoutFour)?.setOnClickListener {
            if (dataList.size >= 4) {
                commonClickListener(3, dataList[3])
            }
        }
        findViewById<LinearLayout>(R.id.bottomLayoutFive)?.setOnClickListener {
            if (dataList.size >= 5) {
                commonClickListener(4, dataList[4])
            }
        }
    }

    override fun initData() {
        // Depends only on the packaged isTest string resource, not on any server value.
        if ("yes" == getString(R.string.isTest)) {
            promptCommonDialog(mBaseActivity())
        }
        // The three requests are issued in this order and the status bar is set to main_color
        // right after; a tab's own color replaces it only when setCurrentPosition runs.
        requestVersion()
        requestBottomTab()//调加底部Tab
        requestPopMsg()
        setCurrentTopColor(R.color.main_color)
    }

    /**
     * 显示页面
     */
    private fun showFragment(fragment: Fragment?) {
        // A null fragment, as for tab types that create none, leaves the shown fragment unchanged
        // and skips the refresh.
        if (fragment != null) {
            val mFragmentTransaction: FragmentTransaction =
                supportFragmentManager.beginTransaction()
            // All tab fragments are hidden and the target shown in one transaction, so exactly one
            // tab fragment is visible once it is applied.
            hideAllFragment(mFragmentTransaction)
            mFragmentTransaction.show(fragment)
            mFragmentTransaction.commit()

            // commit only schedules the transaction, so refreshData is called before the hide and
            // show have taken effect.
            refreshFragmentData(fragment)
        }
    }

    /**
     * 隐藏全部页面
     */
    private fun hideAllFragment(fragmentTransaction: FragmentTransaction) {
        // Hides each tab fragment that was built; fields still null, for tabs without a fragment
        // or unused slots, are skipped.
        oneFragment?.let {
            fragmentTransaction.hide(it)
        }
        twoFragment?.let {
            fragmentTransaction.hide(it)
        }
        threeFragment?.let {
            fragmentTransaction.hide(it)
        }
        fourFragment?.let {
            fragmentTransaction.hide(it)
        }
        fiveFragment?.let {
            fragmentTransaction.hide(it)
        }
    }

    /**
     * Last BaseFragment passed to refreshFragmentData; a fragment of another type leaves it
     * unchanged.
     */
    private var currentFragment: BaseFragment? = null

    /**
     * 页面刷新数据
     */
    private fun refreshFragmentData(fragment: Fragment?) {
        try {
            // Only BaseFragment subclasses get refreshData. An exception from refreshData is
            // printed and swallowed, so setCurrentPosition still goes on to update the icons and
            // titles.
            if (fragment is BaseFragment) {
                this.currentFragment = fragment
                fragment.refreshData()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 切换底部TAB
     */
    private fun setCurrentPosition(position: Int) {
        // Stored before the fragment switch, so setTopColor sees the new tab while the rest of the
        // update runs.
        getCurrentPosition = position

        val mPreferenceHelper = PreferenceHelper.getInstance(mBaseActivity())
        // Saved under lastChoicePosition in preferences; setBottomTabView reads its starting tab
        // from the Intent extra of the same name, not from preferences.
        mPreferenceHelper.put("lastChoicePosition", position)
        // Each branch shows one tab's fragment, loads the checked icon for that tab and the normal
        // icon for the other four, and colors its title main_color and the others gray_A6. A
        // position outside 0 to 4 matches no branch and changes none of them. Afterwards the
        // status bar color is taken from getTopColorList at the same index, so that list needs an
        // entry there; for example a tbk_view tab at index 2 stores -1, which makes the status bar
        // step refresh TaoShopRootFragment instead.
        when (position) {
            0 -> {
                showFragment(oneFragment)
                GlideHelper.loadImage(
                    mBaseActivity(),
                    findViewById<ImageView>(R.id.bottomImageOne),
                    oneImageUrlChecked
                )
                GlideHelper.loadImage(
                    mBaseActivity(),
                    findViewById<ImageView>(R.id.bottomImageTwo),
                    twoImageUrlNormal
                )
                GlideHelper.loadImage(
                    mBaseActivity(),
                    findViewById<ImageView>(R.id.bottomImageThree),
                    threeImageUrlNormal
                )
                GlideHelper.loadImage(
                    mBaseActivity(),
                    findViewById<ImageView>(R.id.bottomImageFour),
                    fourImageUrlNormal
                )
                GlideHelper.loadImage(
                    mBaseActivity(),
                    findViewById<ImageView>(R.id.bottomImageFive),
                    fiveImageUrlNormal
                )
                findViewById<TextView>(R.id.bottomTitleOne)?.setTextColor(
                    ColorHelper.getColor(
                        mBaseActivity(), R.color.main_color
                    )
                )
                findViewById<TextView>(R.id.bottomTitleTwo)?.setTextColor(
                    ColorHelper.getColor(
                        mBaseActivity(), R.color.gray_A6
                    )
                )
                findViewById<TextView>(R.id.bottomTitleThree)?.setTextColor(
                    ColorHelper.getColor(
                        mBaseActivity(), R.color.gray_A6
                    )
                )
                findViewById<TextView>(R.id.bottomTitleFour)?.setTextColor(
                    ColorHelper.getColor(
                        mBaseActivity(), R.color.gray_A6
                    )
                )
                findViewById<TextView>(R.id.bottomTitleFive)?.setTextColor(
                    ColorHelper.getColor(
                        mBaseActivity(), R.color.gray_A6
                    )
                )
            }
            1 -> {
                // Same pattern for the second tab: only bottomImageTwo gets its checked URL and
                // only bottomTitleTwo gets main_color.
                showFragment(twoFragment)
                GlideHelper.loadImage(
                    mBaseActivity(),
                    findViewById<ImageView>(R.id.bottomImageOne),
                    oneImageUrlNormal
                )
                GlideHelper.loadImage(
                    mBaseActivity(),
                    findViewById<ImageView>(R.id.bottomImageTwo),
                    twoImageUrlChecked
                )
                GlideHelper.loadImage(
                    mBaseActivity(),
                    findViewById<ImageView>(R.id.bottomImageThree),
                    threeImageUrlNormal
                )
                GlideHelper.loadImage(
                    mBaseActivity(),
                    findViewById<ImageView>(R.id.bottomImageFour),
                    fourImageUrlNormal
                )
                GlideHelper.loadImage(
                    mBaseActivity(),
                    findViewById<ImageView>(R.id.bottomImageFive),
                    fiveImageUrlNormal
                )
                findViewById<TextView>(R.id.bottomTitleOne)?.setTextColor(
                    ColorHelper.getColor(
                        mBaseActivity(), R.color.gray_A6
                    )
                )
                findViewById<TextView>(R.id.bottomTitleTwo)?.setTextColor(
                    ColorHelper.getColor(
                        mBaseActivity(), R.color.main_color
                    )
                )
                findViewById<TextView>(R.id.bottomTitleThree)?.setTextColor(
                    ColorHelper.getColor(
                        mBaseActivity(), R.color.gray_A6
                    )
                )
                findViewById<TextView>(R.id.bottomTitleFour)?.setTextColor(
                    ColorHelper.getColor(
                        mBaseActivity(), R.color.gray_A6
                    )
                )
                findViewById<TextView>(R.id.bottomTitleFive)?.setTextColor(
                    ColorHelper.getColor(
                        mBaseActivity(), R.color.gray_A6
                    )
                )
            }
            2 -> {
                // Third tab: bottomImageThree and bottomTitleThree are the highlighted pair.
                showFragment(threeFragment)
                GlideHelper.loadImage(
                    mBaseActivity(),
                    findViewById<ImageView>(R.id.bottomImageOne),
                    oneImageUrlNormal
                )
                GlideHelper.loadImage(
                    mBaseActivity(),
                    findViewById<ImageView>(R.id.bottomImageTwo),
                    twoImageUrlNormal
                )
                GlideHelper.loadImage(
                    mBaseActivity(),
                    findViewById<ImageView>(R.id.bottomImageThree),
                    threeImageUrlChecked
                )
                GlideHelper.loadImage(
                    mBaseActivity(),
                    findViewById<ImageView>(R.id.bottomImageFour),
                    fourImageUrlNormal
                )
                GlideHelper.loadImage(
                    mBaseActivity(),
                    findViewById<ImageView>(R.id.bottomImageFive),
                    fiveImageUrlNormal
                )
                findViewById<TextView>(R.id.bottomTitleOne)?.setTextColor(
                    ColorHelper.getColor(
                        mBaseActivity(), R.color.gray_A6
                    )
                )
                findViewById<TextView>(R.id.bottomTitleTwo)?.setTextColor(
                    ColorHelper.getColor(
                        mBaseActivity(), R.color.gray_A6
                    )
                )
                findViewById<TextView>(R.id.bottomTitleThree)?.setTextColor(
                    ColorHelper.getColor(
                        mBaseActivity(), R.color.main_color
                    )
                )
                findViewById<TextView>(R.id.bottomTitleFour)?.setTextColor(
                    ColorHelper.getColor(
                        mBaseActivity(), R.color.gray_A6
                    )
                )
                findViewById<TextView>(R.id.bottomTitleFive)?.setTextColor(
                    ColorHelper.getColor(
                        mBaseActivity(), R.color.gray_A6
                    )
                )
            }
            3 -> {
                // Fourth tab: bottomImageFour and bottomTitleFour are the highlighted pair.
                showFragment(fourFragment)
                GlideHelper.loadImage(
                    mBaseActivity(),
                    findViewById<ImageView>(R.id.bottomImageOne),
                    oneImageUrlNormal
                )
                GlideHelper.loadImage(
                    mBaseActivity(),
                    findViewById<ImageView>(R.id.bottomImageTwo),
                    twoImageUrlNormal
                )
                GlideHelper.loadImage(
                    mBaseActivity(),
                    findViewById<ImageView>(R.id.bottomImageThree),
                    threeImageUrlNormal
                )
                GlideHelper.loadImage(
                    mBaseActivity(),
                    findViewById<ImageView>(R.id.bottomImageFour),
                    fourImageUrlChecked
                )
                GlideHelper.loadImage(
                    mBaseActivity(),
                    findViewById<ImageView>(R.id.bottomImageFive),
                    fiveImageUrlNormal
                )
                findViewById<TextView>(R.id.bottomTitleOne)?.setTextColor(
                    ColorHelper.getColor(
                        mBaseActivity(), R.color.gray_A6
                    )
                )
                findViewById<TextView>(R.id.bottomTitleTwo)?.setTextColor(
                    ColorHelper.getColor(
                        mBaseActivity(), R.color.gray_A6
                    )
                )
                findViewById<TextView>(R.id.bottomTitleThree)?.setTextColor(
                    ColorHelper.getColor(
                        mBaseActivity(), R.color.gray_A6
                    )
                )
                findViewById<TextView>(R.id.bottomTitleFour)?.setTextColor(
                    ColorHelper.getColor(
                        mBaseActivity(), R.color.main_color
                    )
                )
                findViewById<TextView>(R.id.bottomTitleFive)?.setTextColor(
                    ColorHelper.getColor(
                        mBaseActivity(), R.color.gray_A6
                    )
                )
            }
            4 -> {
                // Fifth tab: bottomImageFive and bottomTitleFive are the highlighted pair.
                showFragment(fiveFragment)
                GlideHelper.loadImage(
                    mBaseActivity(),
                    findViewById<ImageView>(R.id.bottomImageOne),
                    oneImageUrlNormal
                )
                GlideHelper.loadImage(
                    mBaseActivity(),
                    findViewById<ImageView>(R.id.bottomImageTwo),
                    twoImageUrlNormal
                )
                GlideHelper.loadImage(
                    mBaseActivity(),
                    findViewById<ImageView>(R.id.bottomImageThree),
                    threeImageUrlNormal
                )
                GlideHelper.loadImage(
                    mBaseActivity(),
                    findViewById<ImageView>(R.id.bottomImageFour),
                    fourImageUrlNormal
                )
                GlideHelper.loadImage(
                    mBaseActivity(),
                    findViewById<ImageView>(R.id.bottomImageFive),
                    fiveImageUrlChecked
                )
                findViewById<TextView>(R.id.bottomTitleOne)?.setTextColor(
                    ColorHelper.getColor(
                        mBaseActivity(), R.color.gray_A6
                    )
                )
                findViewById<TextView>(R.id.bottomTitleTwo)?.setTextColor(
                    ColorHelper.getColor(
                        mBaseActivity(), R.color.gray_A6
                    )
                )
                findViewById<TextView>(R.id.bottomTitleThree)?.setTextColor(
                    ColorHelper.getColor(
                        mBaseActivity(), R.color.gray_A6
                    )
                )
                findViewById<TextView>(R.id.bottomTitleFour)?.setTextColor(
                    ColorHelper.getColor(
                        mBaseActivity(), R.color.gray_A6
                    )
                )
                findViewById<TextView>(R.id.bottomTitleFive)?.setTextColor(
                    ColorHelper.getColor(
                        mBaseActivity(), R.color.main_color
                    )
                )
            }
        }
        // 动态改变状态栏颜色
        setCurrentTopColor(getTopColorList[position])
    }

    /**
     * 设置状态栏的颜色
     */
    private fun setCurrentTopColor(getColor: Int) {
        // -1 is the marker that bottomView stores for tbk_view: instead of coloring the bar, the
        // live TaoShopRootFragment instance is asked to refresh, and any exception from it is
        // printed. Every other value, 0 included, goes to StatusBarHelper.setTopColor unchanged.
        if (getColor == -1) {
            try {
                TaoShopRootFragment.mFragment?.myRefreshData()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            StatusBarHelper.setTopColor(mBaseActivity(), getColor)
        }
    }

    /**
     * 当前为淘宝Tab时设置状态栏的颜色
     */
    fun setTopColor(color: String) {
        // Public hook that only acts while the shown tab is the tbk_view tab; calls made on any
        // other tab are dropped. An empty string is ignored, and Color.parseColor accepts forms
        // such as "#FF0000" but throws IllegalArgumentException on text it cannot parse, which is
        // not caught here.
        if (getTaoShopPosition == getCurrentPosition) {
            if (!TextUtils.isEmpty(color)) {
                StatusBarUtil.setColor(this, Color.parseColor(color), 0)
            }
        }
    }

    /**
     * 测试版本提示
     */
    private fun promptCommonDialog(context: Context) {
        // A fresh dialog is built and shown on each call; the cancel button and the centerLine
        // view are hidden, so confirm is the only visible button.
        promptCommonDialog = CustomDialog(context, R.layout.dialog_prompt_common)
        promptCommonDialog?.setGravity(Gravity.CENTER)
        promptCommonDialog?.show()

        (promptCommonDialog?.getView<View>(R.id.cancelBtn) as TextView).visibility = View.GONE
        (promptCommonDialog?.getView<View>(R.id.centerLine) as View).visibility = View.GONE
        (promptCommonDialog?.getView<View>(com.rm2020.yunmaotong.R.id.confirmBtn) as TextView).text = "确定"

        promptCommonDialog?.setText(R.id.contentText, "测试版本")

        promptCommonDialog?.setOnItemClickListener(R.id.cancelBtn, View.OnClickListener {
            promptCommonDialog?.dismiss()
        })

        promptCommonDialog?.setOnItemClickListener(com.rm2020.yunmaotong.R.id.confirmBtn, View.OnClickListener {
            promptCommonDialog?.dismiss()
        })
    }

    /**
     * 检查APP版本升级
     */
    private fun requestVersion() {
        val map = HashMap<String, Any>()
        // The installed version code is sent as "ver". The reply is handled by
        // VersionResultListener as a VersionBean.
        map["ver"] = SoftHelper.getVersionCode(mBaseActivity())
        // The path is joined straight onto the home_url string resource, so that resource has to
        // end with a slash for the request URL to be well formed.
        HttpHelper.post(
            mBaseActivity(),
            getString(R.string.home_url) + "api/app/versionv2",
            map,
            VersionBean::class.java,
            VersionResultListener(this)
        )
    }

    /**
     * 请求弹出弹窗信息
     */
    private fun requestPopMsg() {
        // The request carries no parameters.
        val map = HashMap<String, Any>()
        HttpHelper.post(
            mBaseActivity(),
            getString(R.string.home_url) + "api/app/popmsg",
            map,
            LayoutBean::class.java,
            object : INetListenner<IBaseModel> {
                override fun onResult(model: IBaseModel?) {
                    // The reply is read as an HttpResult; only errcode 200 opens the dialog, and
                    // any other code is ignored without a message.
                    val mHttpResult = model as HttpResult<*>
                    if (mHttpResult.errcode == 200) {
                        // The payload in mHttpResult.text is parsed by a new Gson instance into
                        // LayoutBean, the same class handed to HttpHelper.post.
                        val data = Gson().fromJson(mHttpResult.text, LayoutBean::class.java)
                        popMsgDialog(mBaseActivity(), data)
                    }
                }
            }
        )
    }

    /**
     * 弹出消息提示弹窗信息
     */
    private fun popMsgDialog(context: Context, data: LayoutBean) {
        // The dialog is shown before its views are filled, so the content and the mode switch
        // below apply to a dialog already on screen.
        popMsgDialog = CustomDialog(context, R.layout.dialog_pop_msg)
        popMsgDialog?.setGravity(Gravity.CENTER)
        popMsgDialog?.show()

        textMsgLayout = popMsgDialog?.getView<View>(R.id.textMsgLayout) as LinearLayout
        titleText = popMsgDialog?.getView<View>(R.id.titleText) as TextView
        contentText = popMsgDialog?.getView<View>(R.id.contentText) as TextView
        imageCancelLayout = popMsgDialog?.getView<View>(R.id.imageCancelLayout) as LinearLayout
        popImageView = popMsgDialog?.getView<View>(R.id.popImageView) as ImageView

        //按照比例设置图片大小
        val imageParams = LinearLayout.LayoutParams(popImageView?.layoutParams)
        // Both sides follow the screen width only: width is 73/100 and height 108/125 of it. For a
        // 1080 px wide screen, 1080 * 73 / 100 = 788 and 1080 * 108 / 125 = 933 after integer
        // division, so the image is taller than it is wide.
        imageParams.width = GlobalData.getInstance().screenData.screenWidth * 73 / 100
        imageParams.height = GlobalData.getInstance().screenData.screenWidth * 108 / 125
        popImageView?.layoutParams = imageParams

        // pop_mode "0" shows the text block with title and content; any other value, null
        // included, shows only the image and its close area.
        if ("0" == data.pop_mode) {
            textMsgLayout?.visibility = View.VISIBLE
            imageCancelLayout?.visibility = View.GONE
            popImageView?.visibility = View.GONE
            titleText?.text = data.title
            contentText?.text = data.content
        } else {
            textMsgLayout?.visibility = View.GONE
            GlideHelper.loadImage(context, popImageView, data.image)
            popImageView?.visibility = View.VISIBLE
            imageCancelLayout?.visibility = View.VISIBLE
        }

        // Confirm and a tap on the image both dismiss and pass the whole LayoutBean to
        // CommonClickHelper with the key "pop_msg" and index 0, which decides what to open; the
        // two cancel targets only dismiss.
        popMsgDialog?.setOnItemClickListener(com.rm2020.yunmaotong.R.id.confirmBtn, View.OnClickListener {
            popMsgDialog?.dismiss()
            CommonClickHelper.commonClickListener(mBaseActivity(), "pop_msg", 0, data)
        })

        popMsgDialog?.setOnItemClickListener(R.id.cancelBtn, View.OnClickListener {
            popMsgDialog?.dismiss()
        })

        popMsgDialog?.setOnItemClickListener(R.id.popImageView, View.OnClickListener {
            popMsgDialog?.dismiss()
            CommonClickHelper.commonClickListener(mBaseActivity(), "pop_msg", 0, data)
        })

        popMsgDialog?.setOnItemClickListener(R.id.imageCancelLayout, View.OnClickListener {
            popMsgDialog?.dismiss()
        })
    }

    /**
     * 检查权限
     */
    private fun requestBottomTab() {
        // The bottom tab setup continues in BottomTabPermissionCallback after READ_PHONE_STATE and
        // ACCESS_NETWORK_STATE are requested.
        PermissionsHelper.getPermissions(mBaseActivity(), BottomTabPermissionCallback(this),
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE)
    }

    /**
     * Builds the bottom bar from a BottomTabBean. dataList is cleared before data!!, so a null
     * argument leaves it empty and then throws. For each index 0 to 4, bottomView runs first, so
     * the fragment and the color entry exist before the icons are set; then the two icon URLs are
     * stored, the caption set, the normal icon loaded and the button made visible. Entries past
     * the fifth stay in dataList but get no button, fragment or color.
     */
    fun setBottomTabView(data: BottomTabBean?) {
        /**
         * 用于底部Tab的图片和文字设置
         * */
        dataList.clear()
        dataList.addAll(data!!.layout)
        // An empty layout list leaves the bar untouched and selects no tab.
        if (dataList.isNotEmpty()) {
            val dataSize = dataList.size
            if (dataSize > 0) {
                for (i in 0 until dataSize) {
                    when (i) {
                        0 -> {
                            // Only the first tab's setup is wrapped in try: an exception there is
                            // printed and the loop moves on to the next tab, while an exception
                            // during tabs two to five ends setBottomTabView.
                            try {
                                bottomView(i, dataList[i])
                                oneImageUrlChecked = dataList[i].type_arg.check_ico
                                oneImageUrlNormal = dataList[i].type_arg.unchecked
                                findViewById<TextView>(R.id.bottomTitleOne)?.text =
                                    dataList[i].type_arg.caption
                                GlideHelper.loadImage(
                                    mBaseActivity(),
                                    findViewById<ImageView>(R.id.bottomImageOne),
                                    oneImageUrlNormal
                                )
                                findViewById<LinearLayout>(R.id.bottomLayoutOne)?.visibility =
                                    View.VISIBLE
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        1 -> {
                            // Tabs two to five repeat the first tab's steps for their own views
                            // and URL fields.
                            bottomView(i, dataList[i])
                            twoImageUrlChecked = dataList[i].type_arg.check_ico
                            twoImageUrlNormal = dataList[i].type_arg.unchecked
                            findViewById<TextView>(R.id.bottomTitleTwo)?.text =
                                dataList[i].type_arg.caption
                            GlideHelper.loadImage(
                                mBaseActivity(),
                                findViewById<ImageView>(R.id.bottomImageTwo),
                                twoImageUrlNormal
                            )
                            findViewById<LinearLayout>(R.id.bottomLayoutTwo)?.visibility =
                                View.VISIBLE
                        }
                        2 -> {
                            bottomView(i, dataList[i])
                            threeImageUrlChecked = dataList[i].type_arg.check_ico
                            threeImageUrlNormal = dataList[i].type_arg.unchecked
                            findViewById<TextView>(R.id.bottomTitleThree)?.text =
                                dataList[i].type_arg.caption
                            GlideHelper.loadImage(
                                mBaseActivity(),
                                findViewById<ImageView>(R.id.bottomImageThree),
                                threeImageUrlNormal
                            )
                            findViewById<LinearLayout>(R.id.bottomLayoutThree)?.visibility =
                                View.VISIBLE
                        }
                        3 -> {
                            bottomView(i, dataList[i])
                            fourImageUrlChecked = dataList[i].type_arg.check_ico
                            fourImageUrlNormal = dataList[i].type_arg.unchecked
                            findViewById<TextView>(R.id.bottomTitleFour)?.text =
                                dataList[i].type_arg.caption
                            GlideHelper.loadImage(
                                mBaseActivity(),
                                findViewById<ImageView>(R.id.bottomImageFour),
                                fourImageUrlNormal
                            )
                            findViewById<LinearLayout>(R.id.bottomLayoutFour)?.visibility =
                                View.VISIBLE
                        }
                        4 -> {
                            bottomView(i, dataList[i])
                            fiveImageUrlChecked = dataList[i].type_arg.check_ico
                            fiveImageUrlNormal = dataList[i].type_arg.unchecked
                            findViewById<TextView>(R.id.bottomTitleFive)?.text =
                                dataList[i].type_arg.caption
                            GlideHelper.loadImage(
                                mBaseActivity(),
                                findViewById<ImageView>(R.id.bottomImageFive),
                                fiveImageUrlNormal
                            )
                            findViewById<LinearLayout>(R.id.bottomLayoutFive)?.visibility =
                                View.VISIBLE
                        }
                    }
                }
                // The starting tab comes from the lastChoicePosition Intent extra when one of 0 or
                // more was given, otherwise from focus_index. Example: with no extra the default
                // -1 lets focus_index decide; an extra of 2 opens the third tab.
                val getIndex: Int = intent.getIntExtra("lastChoicePosition", -1)
                if (getIndex >= 0) {
                    setCurrentPosition(getIndex)
                } else {
                    setCurrentPosition(data.focus_index.toInt())
                }
            }
        }
    }

    /**
     * 底部 Fragment 页面
     */
    private var oneFragment: Fragment? = null
    /**
     * Fragment built for each tab by bottomView, null when the tab's type creates none;
     * showFragment and hideAllFragment work only through these five fields.
     */
    private var twoFragment: Fragment? = null
    private var threeFragment: Fragment? = null
    private var fourFragment: Fragment? = null
    private var fiveFragment: Fragment? = null

    /**
     * Turns one tab entry into at most one fragment and one status bar color: getFuncArg first
     * loads the entry's func_arg into the get* fields, the type string then picks a fragment
     * factory that reads those fields, the color is appended to getTopColorList, and a created
     * fragment is added to mContentLayout and stored in the field for its position.
     */
    private fun bottomView(position: Int, bean: BottomTabLayoutBean?) {
        try {
            // A null func_arg still resets the get* fields, so no value of the previous tab is kept.
            getFuncArg(bean?.func_arg)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // getColor starts as main_color; types that never set it (the four tbk_dtk_* views and
        // aroundshop_mycoupon_view) keep that value. A null bean or null type takes the else
        // branch.
        var getFragment: Fragment? = null
        var getColor: Int = R.color.main_color
        when (bean?.type) {
            "sysurl" -> {
                getColor = 0
            }
            "webview" -> {
                // webview, help_view, aboutme_view, privacy_agreement_view, business_school_view
                // and reg_agreement_view all build the same CommonWebViewRootFragment from
                // getShowBack, getTitle, getUrl, getReferer and getUserAgent; only the color
                // differs, 0 for webview and white for the rest.
                getFragment = CommonWebViewRootFragment.newInstance(getShowBack,
                    getTitle,
                    getUrl,
                    getReferer,
                    getUserAgent)
                getColor = 0
            }
            "tb_shopcart_view" -> {
                // No fragment is made for this type: TaoShopHelper.openTaoBaoApp is called with
                // getTitle while the bar is being built, not when the tab is clicked.
                TaoShopHelper.openTaoBaoApp(this, getTitle, "tbopen://h5.m.taobao.com/mlapp/cart.html")
                getColor = R.color.white
            }
            "setting_view" -> {
                getFragment = SetFragment()
                getColor = R.color.white
            }
            "personal_setting_view" -> {
                getFragment = SetFragment.newInstance("hide", "")
                getColor = R.color.white
            }
            "help_view" -> {
                getFragment = CommonWebViewRootFragment.newInstance(getShowBack,
                    getTitle,
                    getUrl,
                    getReferer,
                    getUserAgent)
                getColor = R.color.white
            }
            "aboutme_view" -> {
                getFragment = CommonWebViewRootFragment.newInstance(getShowBack,
                    getTitle,
                    getUrl,
                    getReferer,
                    getUserAgent)
                getColor = R.color.white
            }
            "sys_paywater_view" -> {
                // The three sys_pay*_view types share LifeRechargeRootFragment and differ only in
                // the second argument: water, gas or electric.
                getFragment = LifeRechargeRootFragment.newInstance(getShowBack, "water")
                getColor = R.color.white
            }
            "sys_paygas_view" -> {
                getFragment = LifeRechargeRootFragment.newInstance(getShowBack, "gas")
                getColor = R.color.white
            }
            "sys_payelectric_view" -> {
                getFragment = LifeRechargeRootFragment.newInstance(getShowBack, "electric")
                getColor = R.color.white
            }
            "sys_dial_tel" -> {
                getColor = 0
            }
            "sys_wxtutor_view" -> {
                getFragment = ContactTrainerRootFragment()
                getColor = R.color.white
            }
            "sys_scan_qr_callback" -> {
                getColor = 0
            }
            "oil_view" -> {
                getFragment = OilRootFragment()
                getColor = R.color.white
            }
            "gas_card_view" -> {
                getFragment = OilCardRechargeFragment()
                getColor = R.color.white
            }
            "tel_charges_view" -> {
                getFragment = PhoneBillRechargeRootFragment()
                getColor = R.color.white
            }
            "dial_view" -> {
                getFragment = TelePhoneRootFragment()
                getColor = R.color.white
            }
            "charging_pile_view" -> {
                getFragment = FastElectricRootFragment()
                getColor = R.color.white
            }
            "privacy_agreement_view" -> {
                getFragment = CommonWebViewRootFragment.newInstance(getShowBack,
                    getTitle,
                    getUrl,
                    getReferer,
                    getUserAgent)
                getColor = R.color.white
            }
            "business_school_view" -> {
                getFragment = CommonWebViewRootFragment.newInstance(getShowBack,
                    getTitle,
                    getUrl,
                    getReferer,
                    getUserAgent)
                getColor = R.color.white
            }
            "feedback_view" -> {
                getFragment = FeedBackFragment()
                getColor = R.color.white
            }
            "usershare_view" -> {
                getFragment = SharePosterRootFragment()
                getColor = R.color.white
            }
            "usershare_poster_view" -> {
                getFragment = SharePosterRootFragment()
                getColor = R.color.white
            }
            "reg_agreement_view" -> {
                getFragment = CommonWebViewRootFragment.newInstance(getShowBack,
                    getTitle,
                    getUrl,
                    getReferer,
                    getUserAgent)
                getColor = R.color.white
            }
            "privilege_view" -> {
                getFragment = PrivilegeRootFragment()
                getColor = R.color.white
            }
            "card_payment_view" -> {
                getFragment = RechargeCenterRootFragment()
                getColor = R.color.white
            }
            "ct_agent_apply_view" -> {
                getFragment = CardAgentApplyFragment()
                getColor = R.color.white
            }
            "withdrawal_view" -> {
                getFragment = WithdrawalRootFragment()
                getColor = R.color.white
            }
            "personal_view" -> {
                getFragment = PersonalCenterFragment()
                getColor = R.color.white
            }
            "myteam_view" -> {
                getFragment = MyTeamRootFragment()
                getColor = R.color.white
            }
            "duomai_view" -> {
                getFragment = RebateMallFragment()
                getColor = R.color.white
            }
            "shipping_address_view" -> {
                getFragment = AddressListRootFragment()
                getColor = R.color.white
            }
            "signday_v1" -> {
                getColor = 0
            }
            "shop_apply_view" -> {
                getFragment = MerchantEntryFragment()
                getColor = R.color.white
            }
            "shop_order_view" -> {
                getFragment = NearShopOrderRootFragment.newInstance(getShowBack, "", 0)
                getColor = R.color.white
            }
            "shop_collection_view" -> {
                getFragment = MyCollectionRootFragment.newInstance(getShowBack, "", 0)
                getColor = R.color.white
            }
            "tbk_view" -> {
                // tbk_view stores -1 as its color and records this tab index, so selecting it
                // refreshes TaoShopRootFragment through setCurrentTopColor and lets setTopColor
                // color the bar while it is shown. With more than one tbk_view entry, the last
                // index wins.
                getFragment = TaoShopRootFragment()
                getColor = -1
                getTaoShopPosition = position
            }
            "tbk_suning_view" -> {
                getFragment = PinJingSuRootFragment.newInstance(getShowBack, "sn")
                getColor = R.color.white
            }
            "tbk_jd_view" -> {
                getFragment = PinJingSuRootFragment.newInstance(getShowBack, "jd")
                getColor = R.color.white
            }
            "tbk_pdd_view" -> {
                getFragment = PinJingSuRootFragment.newInstance(getShowBack, "pdd")
                getColor = R.color.white
            }
            "tbk_search_view" -> {
                getFragment = TaoShopSearchRootFragment()
                getColor = R.color.white
            }
            "tbk_tmall_view" -> {
                // tbk_tmall_view and tbk_taobao_view pass identical arguments; tbk_tag below
                // passes only getTitle and getTag, with "hide" as the last argument.
                getFragment = TaoShopSearchResultRootFragment.newInstance(getShowBack,
                    getTitle,
                    getClassId,
                    getTag,
                    getItemType,
                    getKeyWord,
                    "")
                getColor = R.color.white
            }
            "tbk_taobao_view" -> {
                getFragment = TaoShopSearchResultRootFragment.newInstance(getShowBack,
                    getTitle,
                    getClassId,
                    getTag,
                    getItemType,
                    getKeyWord,
                    "")
                getColor = R.color.white
            }
            "tbk_tag" -> {
                getFragment = TaoShopSearchResultRootFragment.newInstance(getShowBack,
                    getTitle,
                    "",
                    getTag,
                    "",
                    "",
                    "hide")
                getColor = R.color.white
            }
            "tbk_class" -> {
                getFragment = TaoShopCommodityListRoorFragment.newInstance(getShowBack, "", getClassId, "", "", "")
                getColor = R.color.white
            }
            "tbk_detail" -> {
                getFragment = TaoShopCommodityDetailRootFragment.newInstance(getShowBack, getItemId)
                getColor = R.color.white
            }
            "tbk_dtk_daysales_view" -> {
                getFragment = DayHalfRootFragment()
            }
            "tbk_dtk_top_view" -> {
                getFragment = RankRootFragment()
            }
            "tbk_dtk_9k9_view" -> {
                getFragment = FreePostageRootFragment()
            }
            "tbk_dtk_brand_view" -> {
                getFragment = BrandRootFragment()
            }
            "tbk_order_view" -> {
                getFragment = TaoShopOrderRootFragment()
                getColor = R.color.white
            }
            "tbk_exchangelog_view" -> {
                getFragment = CollectCouponsFragment()
                getColor = 0
            }
            "tbk_collection_view" -> {
                getFragment = MyCollectionRootFragment.newInstance(getShowBack, "", 0)
                getColor = R.color.white
            }
            "my_collection_view" -> {
                getFragment = MyCollectionRootFragment.newInstance(getShowBack, "", 0)
                getColor = R.color.white
            }
            "im_chat_view" -> {
                // The three IM types pass fixed titles instead of getTitle; whether such a tab may
                // be shown is decided on click in commonClickListener.
                getFragment = MainConversationListRootFragment.newInstance(getShowBack, "会话")
                getColor = R.color.white
            }
            "im_contact_view" -> {
                getFragment = MainContactsListFragment.newInstance(getShowBack, "联系人")
                getColor = R.color.white
            }
            "im_myinfo_view" -> {
                getFragment = MainMeFragment.newInstance(getShowBack, "我的")
                getColor = R.color.white
            }
            "tbk_search" -> {
                getFragment = TaoShopSearchRootFragment.newInstance(getShowBack,
                    getItemType,
                    "",
                    getKeyWord,
                    "")
                getColor = R.color.white
            }
            "diy_view" -> {
                getFragment = DiyRootFragment.newInstance(getShowBack, "", getShopId)
                getColor = R.color.white
            }

            /**
             * 周边点类型
             * */
            "aroundshop_view" -> {
                // Nearby-shop types pass getShopId where they take an id; aroundshop_good_detail
                // passes getItemId. Its fragment is built, but a click on that tab opens
                // ScanCodeActivity in commonClickListener and never shows it.
                getFragment = NearShopRootFragment.newInstance(getShowBack)
                getColor = R.color.white
            }
            "aroundshop_onpay_view" -> {
                getFragment = StorePayRootFragment.newInstance(getShowBack, "", getShopId)
                getColor = R.color.white
            }
            "aroundshop_coupon_view" -> {
                getFragment = VoucherCollectionCenterRootFragment.newInstance(getShowBack, "", getShopId)
                getColor = R.color.white
            }
            "aroundshop_detail" -> {
                getFragment = NearShopMerchantDetailsFragment.newInstance(getShowBack, getShopId)
                getColor = R.color.white
            }
            "aroundshop_dynamic_view" -> {
                getFragment = NearShopMerchantNewsRootFragment.newInstance(getShowBack, "", getShopId)
                getColor = R.color.white
            }
            "aroundshop_class" -> {
                getFragment = NearShopMerchantListRootFragment.newInstance(getShowBack, "", "", getShopId)
                getColor = R.color.white
            }
            "aroundshop_diy_view" -> {
                getFragment = DiyNearShopRootFragment.newInstance(getShowBack, "", getShopId)
                getColor = R.color.white
            }
            "aroundshop_item_view" -> {
                getFragment = NearShopTwoRootFragment.newInstance(getShowBack)
                getColor = R.color.white
            }
            "aroundshop_good_detail" -> {
                getFragment = NearShopCommodityDetailRootFragment.newInstance(getShowBack, getItemId)
                getColor = R.color.white
            }
            "aroundshop_myad_view" -> {
                getFragment = NearShopMerchantAdRootFragment.newInstance(getShowBack)
                getColor = R.color.white
            }
            "aroundshop_mycoupon_view" -> {
                getFragment = NearShopMerchantCouponRootFragment()
            }

            /**
             * 积分商城
             * */
            "ralvevio_view" -> {
                // Points-mall types: the list view passes getClassId as the fourth argument and
                // the detail view passes getItemId as the third.
                getFragment = RalveVioRootFragment()
                getColor = R.color.white
            }
            "ralvevio_order_view" -> {
                getFragment = RalveVioOrderRootFragment.newInstance(getShowBack, "", 0)
                getColor = R.color.white
            }
            "ralvevio_class" -> {
                getFragment = RalveVioCommodityListRootFragment.newInstance(getShowBack, "", "", getClassId)
                getColor = R.color.white
            }
            "ralvevio_detail" -> {
                getFragment = RalveVioCommodityDetailRootFragment.newInstance(getShowBack, "", getItemId, "")
                getColor = R.color.white
            }

            "tiktok_view" -> {
                getFragment = TikTokRootFragment()
                getColor = R.color.white
            }
            "talent_view" -> {
                getFragment = PrivilegeRootFragment()
                getColor = R.color.white
            }
            "message_view" -> {
                getFragment = MessageRootFragment()
                getColor = R.color.white
            }
            "open_member_view" -> {
                getFragment = OpenPrivilegeRootFragment()
                getColor = R.color.white
            }
            "open_user_up_view" -> {
                getFragment = MemberCenterFragment()
                getColor = R.color.white
            }

            else -> {
                // Any type not listed above falls back to PrivilegeRootFragment with white,
                // including wx_app_view and tb_orderlist_view, whose clicks run an outside action
                // and never select the tab.
                getFragment = PrivilegeRootFragment()
                getColor = R.color.white
            }
        }
        // Appended for every entry, with or without a fragment, so the list index keeps matching
        // the tab index.
        getTopColorList.add(getColor)
        // Each tab's fragment is added in its own transaction. They all stay attached in the same
        // container, and showFragment switches between them by hiding and showing, not by
        // replacing. Types without a fragment (sysurl and the like) add none.
        if (getFragment != null) when (position) {
            0 -> {
                this.oneFragment = getFragment
                this.mOneTransaction = supportFragmentManager.beginTransaction()
                this.mOneTransaction?.add(R.id.mContentLayout, oneFragment!!)
                this.mOneTransaction?.commit()
            }
            1 -> {
                this.twoFragment = getFragment
                this.mTwoTransaction = supportFragmentManager.beginTransaction()
                this.mTwoTransaction?.add(R.id.mContentLayout, twoFragment!!)
                this.mTwoTransaction?.commit()
            }
            2 -> {
                this.threeFragment = getFragment
                this.mThreeTransaction = supportFragmentManager.beginTransaction()
                this.mThreeTransaction?.add(R.id.mContentLayout, threeFragment!!)
                this.mThreeTransaction?.commit()
            }
            3 -> {
                this.fourFragment = getFragment
                this.mFourTransaction = supportFragmentManager.beginTransaction()
                this.mFourTransaction?.add(R.id.mContentLayout, fourFragment!!)
                this.mFourTransaction?.commit()
            }
            4 -> {
                this.fiveFragment = getFragment
                this.mFiveTransaction = supportFragmentManager.beginTransaction()
                this.mFiveTransaction?.add(R.id.mContentLayout, fiveFragment!!)
                this.mFiveTransaction?.commit()
            }
        }
        // Logs the parsed func_arg values of the tab just built under the tag "data===".
        LogHelper.i("data===",
            "===click===position=" + position
                    + ",name=" + getTitle
                    + ",func_key=" + getFuncKey
                    + ",need_login=" + getNeedLogin
                    + ",url=" + getUrl
                    + ",referer=" + getReferer
                    + ",userAgent=" + getUserAgent
                    + ",item_id=" + getItemId
                    + ",class_id=" + getClassId
                    + ",q=" + getKeyWord
                    + ",item_type=" + getItemType
                    + ",diy_id=" + getDiyId
                    + ",mobile=" + getMobile
                    + ",shop_id=" + getShopId
        )
    }

    /**
     * 解析 FunArgBean
     */
    private fun getFuncArg(bean: FuncArgBean?) {
        // getShowBack, getTitle, getFuncKey and getNeedLogin are only reset here and never read
        // from the bean, so every fragment built in bottomView receives an empty show-back flag
        // and title.
        getShowBack = ""
        getTitle = ""
        getFuncKey = ""
        getNeedLogin = -1

        /**
         * FuncArgBean
         */
        getUrl = ""
        getReferer = ""
        getUserAgent = ""
        getItemId = ""
        getClassId = ""
        getKeyWord = ""
        getItemType = ""
        getDiyId = ""
        getTag = ""
        getMobile = ""
        getShopId = ""

        // Each value is copied only when both the bean and that field are non-null; with a null
        // bean every field stays as cleared above.
        bean?.item_id?.let {
            getItemId = it
        }
        bean?.class_id?.let {
            getClassId = it
        }
        bean?.referer?.let {
            getReferer = it
        }
        bean?.url?.let {
            getUrl = it
        }
        bean?.user_agent?.let {
            getUserAgent = it
        }
        bean?.q?.let {
            getKeyWord = it
        }
        bean?.item_type?.let {
            getItemType = it
        }
        bean?.diy_id?.let {
            getDiyId = it
        }
        bean?.tag?.let {
            getTag = it
        }
        bean?.mobile?.let {
            getMobile = it
        }
        bean?.shop_id?.let {
            getShopId = it
        }

    }

    /**
     * 点击事件
     */
    private fun commonClickListener(position: Int, bean: BottomTabLayoutBean?) {
        // Dispatches a tab click. Nothing happens when the bean or its need_login is null, because
        // the whole body sits inside that check. Any need_login other than "0" requires a stored
        // token; without one LoginActivity is opened and the click is resumed in onActivityResult.
        // Exceptions are printed and swallowed.
        try {
            if (bean?.need_login != null) {
                if ("0" != bean.need_login) {
                    val mPreferenceHelper = PreferenceHelper.getInstance(mBaseActivity())
                    if (TextUtils.isEmpty(mPreferenceHelper.getToken())) {
                        val mIntent = Intent(mBaseActivity(), LoginActivity::class.java)
                        mIntent.putExtra("from", "main")
                        // The request code is the tab index 0 to 4, which is how onActivityResult
                        // knows which dataList entry to replay.
                        startActivityForResult(mIntent, position)
                        return
                    }
                }
                // sysurl, wx_app_view, tb_orderlist_view and aroundshop_good_detail run an outside
                // action and keep the current tab; the three IM types are gated; every other type
                // selects the tab.
                when (bean.type) {
                    "sysurl" -> {
                        // A missing func_arg or url becomes an empty string.
                        IntentHelper.openSystemWebView(mBaseActivity(), bean.func_arg?.url ?: "")
                    }
                    "wx_app_view" -> {
                        WeChatHelper.openWeChatApplets(mBaseActivity(),
                            getString(R.string.wx_appid),
                            bean.func_arg?.appid ?: "",
                            bean.func_arg?.path ?: ""
                        )
                    }
                    "tb_orderlist_view" -> {
                        TaoShopHelper.openTaoBaoApp(mBaseActivity(), "", "tbopen://h5.m.taobao.com/mlapp/olist.html")
                    }
                    "im_chat_view",
                    "im_contact_view",
                    "im_myinfo_view" -> {
                        // IM tabs open only when StringHelper.getImOpen is "1" and a token exists.
                        // IM on without a token shows a toast and starts LoginActivity without a
                        // request code, so no tab is selected on return. Every other case,
                        // including getImOpen values besides "0" and "1", shows the IM-disabled
                        // toast.
                        if ("1" == StringHelper.getImOpen(mBaseActivity()) && !TextUtils.isEmpty(StringHelper.getToken(mBaseActivity()))) {
                            // 已登录且IM已开启
                            setCurrentPosition(position)
                        } else if ("1" == StringHelper.getImOpen(mBaseActivity()) && TextUtils.isEmpty(StringHelper.getToken(mBaseActivity()))) {
                            // 未登陆
                            ToastHelper.shortToast(mBaseActivity(), "请先登录")
                            startActivity(Intent(mBaseActivity(), LoginActivity::class.java))
                        } else if ("0" == StringHelper.getImOpen(mBaseActivity()) && !TextUtils.isEmpty(StringHelper.getToken(mBaseActivity()))) {
                            // IM未开启
                            ToastHelper.shortToast(mBaseActivity(), "后台未打开IM功能")
                        } else {
                            // IM未开启
                            ToastHelper.shortToast(mBaseActivity(), "后台未打开IM功能")
                        }
                    }
                    "aroundshop_good_detail" -> {
                        val mIntent = Intent(mBaseActivity(), ScanCodeActivity::class.java)
                        // toString() on a nullable value gives the text "null" when func_arg or
                        // optype is null, and that text is what ScanCodeActivity receives.
                        mIntent.putExtra("opType", bean.func_arg?.optype.toString())
                        startActivity(mIntent)
                    }
                    else -> {
                        setCurrentPosition(position)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 登陆页面回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Replays the click for the tab whose index equals requestCode, only when login returned
        // RESULT_OK with a non-null Intent; a cancelled login does nothing. The four
        // outside-action types are handled as in commonClickListener, and everything else, the IM
        // types included, goes straight to setCurrentPosition without the IM checks.
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0 && null != data && resultCode == Activity.RESULT_OK) {
            // Request code 0 maps to the first entry; the size check keeps a code from indexing
            // past a list that has since shrunk.
            if (dataList.size >= 1) {
                if (dataList[0].type != null && "sysurl" == dataList[0].type) {
                    IntentHelper.openSystemWebView(mBaseActivity(), dataList[0].func_arg?.url ?: "")
                } else if (dataList[0].type != null && "wx_app_view" == dataList[0].type) {
                    WeChatHelper.openWeChatApplets(mBaseActivity(),
                        getString(R.string.wx_appid),
                        dataList[0].func_arg?.appid ?: "",
                        dataList[0].func_arg?.path ?: ""
                    )
                } else if (dataList[0].type != null && "tb_orderlist_view" == dataList[0].type) {
                    TaoShopHelper.openTaoBaoApp(mBaseActivity(), "", "tbopen://h5.m.taobao.com/mlapp/olist.html")
                } else if (dataList[0].type != null && "aroundshop_good_detail" == dataList[0].type) {
                    val intent = Intent(mBaseActivity(), ScanCodeActivity::class.java)
                    intent.putExtra("opType", dataList[0].func_arg?.optype.toString())
                    startActivity(intent)
                } else {
                    setCurrentPosition(0)
                }
            }
        } else if (requestCode == 1 && null != data && resultCode == Activity.RESULT_OK) {
            // Request code 1 replays the second entry and needs at least two.
            if (dataList.size >= 2) {
                if (dataList[1].type != null && "sysurl" == dataList[1].type) {
                    IntentHelper.openSystemWebView(mBaseActivity(), dataList[1].func_arg?.url ?: "")
                } else if (dataList[1].type != null && "wx_app_view" == dataList[1].type) {
                    WeChatHelper.openWeChatApplets(mBaseActivity(),
                        getString(R.string.wx_appid),
                        dataList[1].func_arg?.appid ?: "",
                        dataList[1].func_arg?.path ?: ""
                    )
                } else if (dataList[1].type != null && "tb_orderlist_view" == dataList[1].type) {
                    TaoShopHelper.openTaoBaoApp(mBaseActivity(), "", "tbopen://h5.m.taobao.com/mlapp/olist.html")
                } else if (dataList[1].type != null && "aroundshop_good_detail" == dataList[1].type) {
                    val intent = Intent(mBaseActivity(), ScanCodeActivity::class.java)
                    intent.putExtra("opType", dataList[1].func_arg?.optype.toString())
                    startActivity(intent)
                } else {
                    setCurrentPosition(1)
                }
            }
        } else if (requestCode == 2 && null != data && resultCode == Activity.RESULT_OK) {
            // Request code 2 replays the third entry and needs at least three.
            if (dataList.size >= 3) {
                if (dataList[2].type != null && "sysurl" == dataList[2].type) {
                    IntentHelper.openSystemWebView(mBaseActivity(), dataList[2].func_arg?.url)
                } else if (dataList[2].type != null && "wx_app_view" == dataList[2].type) {
                    WeChatHelper.openWeChatApplets(mBaseActivity(),
                        getString(R.string.wx_appid),
                        dataList[2].func_arg?.appid ?: "",
                        dataList[2].func_arg?.path ?: ""
                    )
                } else if (dataList[2].type != null && "tb_orderlist_view" == dataList[2].type) {
                    TaoShopHelper.openTaoBaoApp(mBaseActivity(), "", "tbopen://h5.m.taobao.com/mlapp/olist.html")
                } else if (dataList[2].type != null && "aroundshop_good_detail" == dataList[2].type) {
                    val intent = Intent(mBaseActivity(), ScanCodeActivity::class.java)
                    intent.putExtra("opType", dataList[2].func_arg?.optype.toString())
                    startActivity(intent)
                } else {
                    setCurrentPosition(2)
                }
            }
        } else if (requestCode == 3 && null != data && resultCode == Activity.RESULT_OK) {
            // Request code 3 replays the fourth entry and needs at least four.
            if (dataList.size >= 4) {
                if (dataList[3].type != null && "sysurl" == dataList[3].type) {
                    IntentHelper.openSystemWebView(mBaseActivity(), dataList[3].func_arg?.url)
                } else if (dataList[3].type != null && "wx_app_view" == dataList[3].type) {
                    WeChatHelper.openWeChatApplets(mBaseActivity(),
                        getString(R.string.wx_appid),
                        dataList[3].func_arg?.appid ?: "",
                        dataList[3].func_arg?.path ?: ""
                    )
                } else if (dataList[3].type != null && "tb_orderlist_view" == dataList[3].type) {
                    TaoShopHelper.openTaoBaoApp(mBaseActivity(), "", "tbopen://h5.m.taobao.com/mlapp/olist.html")
                } else if (dataList[3].type != null && "aroundshop_good_detail" == dataList[3].type) {
                    val intent = Intent(mBaseActivity(), ScanCodeActivity::class.java)
                    intent.putExtra("opType", dataList[3].func_arg?.optype.toString())
                    startActivity(intent)
                } else {
                    setCurrentPosition(3)
                }
            }
        } else if (requestCode == 4 && null != data && resultCode == Activity.RESULT_OK) {
            // Request code 4 replays the fifth entry and needs all five.
            if (dataList.size >= 5) {
                if (dataList[4].type != null && "sysurl" == dataList[4].type) {
                    IntentHelper.openSystemWebView(mBaseActivity(), dataList[4].func_arg?.url)
                } else if (dataList[4].type != null && "wx_app_view" == dataList[4].type) {
                    WeChatHelper.openWeChatApplets(mBaseActivity(),
                        getString(R.string.wx_appid),
                        dataList[4].func_arg?.appid ?: "",
                        dataList[4].func_arg?.path ?: ""
                    )
                } else if (dataList[4].type != null && "tb_orderlist_view" == dataList[4].type) {
                    TaoShopHelper.openTaoBaoApp(mBaseActivity(), "", "tbopen://h5.m.taobao.com/mlapp/olist.html")
                } else if (dataList[4].type != null && "aroundshop_good_detail" == dataList[4].type) {
                    val intent = Intent(mBaseActivity(), ScanCodeActivity::class.java)
                    intent.putExtra("opType", dataList[4].func_arg?.optype.toString())
                    startActivity(intent)
                } else {
                    setCurrentPosition(4)
                }
            }
        }
    }

    /**
     * 底部返回键操作
     */
    private var exitTime: Long = 0 // 退出时间
    /**
     * Only the first ACTION_DOWN of the back key counts, so holding the key does not exit.
     * exitTime starts at 0, so the first press always shows the toast. Example: a press at 10000
     * ms shows the toast; a press at 11500 ms, 1500 ms later, exits; one at 12500 ms would show
     * the toast again and restart the window.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0) {
            if (System.currentTimeMillis() - exitTime > 2000) {
                ToastHelper.shortToast(mBaseActivity(), "再按一次退出")
                exitTime = System.currentTimeMillis()
            } else {
                finish()
                // exitProcess(0) ends the whole process right after finish, so nothing else of the
                // app keeps running.
                exitProcess(0)
            }
            return true
        }
        // Other keys and repeated back events get the default handling.
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        /**
         * Static handle to the latest MainActivity, assigned in initView; it stays uninitialized,
         * and throws on access, until then.
         */
        lateinit var mActivity: MainActivity
    }

}
