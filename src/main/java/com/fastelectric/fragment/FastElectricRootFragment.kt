package com.fastelectric.fragment

import com.base.fragment.PlainScreenFragment

/**
 * 充电桩
 */
class FastElectricRootFragment : PlainScreenFragment("充电桩")
