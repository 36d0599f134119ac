package com.taoshop.fragment

import com.base.fragment.PlainScreenFragment

/**
 * 返利商城
 */
class RebateMallFragment : PlainScreenFragment("返利商城")
