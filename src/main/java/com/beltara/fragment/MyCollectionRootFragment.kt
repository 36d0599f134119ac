/*
 * Uses its own layout, which keeps the title-bar ids, and in initData places the collection list
 * fragment into collectionLayout as a child. newInstance also stores an Int index, which withArgs
 * saves with putInt.
 */
package com.beltara.fragment

import cn.rongcloud.im.R

import com.base.fragment.PlainScreenFragment
import com.ralvevio.fragment.PonitShopCollectionFragment

/**
 * 我的收藏: the title bar over the point-shop collection list.
 */
class MyCollectionRootFragment : PlainScreenFragment("我的收藏") {

    override fun getLayout(): Int {
        return R.layout.fragment_my_collection_root
    }

    override fun initData() {
        childFragmentManager.beginTransaction()
            .add(R.id.collectionLayout, PonitShopCollectionFragment())
            .commit()
    }

    companion object {
        fun newInstance(showBack: String, title: String, index: Int) =
            MyCollectionRootFragment().withArgs("showBack" to showBack, "title" to title, "index" to index)
    }
}
