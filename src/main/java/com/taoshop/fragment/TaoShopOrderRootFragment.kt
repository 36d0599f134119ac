package com.taoshop.fragment

import com.base.fragment.PlainScreenFragment

/**
 * 淘宝订单
 */
class TaoShopOrderRootFragment : PlainScreenFragment("淘宝订单")
