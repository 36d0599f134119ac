package com.elvevo.fragment

import com.base.fragment.PlainScreenFragment

/**
 * 话费充值
 */
class PhoneBillRechargeRootFragment : PlainScreenFragment("话费充值")
