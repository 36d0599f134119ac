package com.ralvevio.activity

import com.base.activity.PlainScreenActivity

/**
 * 商品详情
 */
class RalveVioCommodityDetailActivity : PlainScreenActivity("商品详情")
