package com.oil.fragment

import com.base.fragment.PlainScreenFragment

/**
 * 油卡充值
 */
class OilCardRechargeFragment : PlainScreenFragment("油卡充值")
