package com.taoshop.fragment

import com.base.fragment.PlainScreenFragment

/**
 * 品牌
 */
class BrandRootFragment : PlainScreenFragment("品牌")
