package com.beltara.fragment

import com.base.fragment.PlainScreenFragment

/**
 * 提现
 */
class WithdrawalRootFragment : PlainScreenFragment("提现")
