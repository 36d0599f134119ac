package com.ralvevio.fragment

import com.base.fragment.PlainScreenFragment

/**
 * 积分商城
 */
class RalveVioRootFragment : PlainScreenFragment("积分商城")
