package com.nearshop.fragment

import com.base.fragment.PlainScreenFragment

/**
 * 我的优惠券
 */
class NearShopMerchantCouponRootFragment : PlainScreenFragment("我的优惠券")
