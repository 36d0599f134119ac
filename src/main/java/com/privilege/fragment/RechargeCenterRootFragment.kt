package com.privilege.fragment

import com.base.fragment.PlainScreenFragment

/**
 * 充值中心
 */
class RechargeCenterRootFragment : PlainScreenFragment("充值中心")
