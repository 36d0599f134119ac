package com.taoshop.fragment

import com.base.fragment.PlainScreenFragment

/**
 * 领券
 */
class CollectCouponsFragment : PlainScreenFragment("领券")
