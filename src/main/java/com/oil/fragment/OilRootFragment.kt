package com.oil.fragment

import com.base.fragment.PlainScreenFragment

/**
 * 加油
 */
class OilRootFragment : PlainScreenFragment("加油")
