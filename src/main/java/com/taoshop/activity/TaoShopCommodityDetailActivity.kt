package com.taoshop.activity

import com.base.activity.PlainScreenActivity

/**
 * 商品详情
 */
class TaoShopCommodityDetailActivity : PlainScreenActivity("商品详情")
