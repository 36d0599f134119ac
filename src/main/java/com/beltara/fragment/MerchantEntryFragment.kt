package com.beltara.fragment

import com.base.fragment.PlainScreenFragment

/**
 * 商家入驻
 */
class MerchantEntryFragment : PlainScreenFragment("商家入驻")
