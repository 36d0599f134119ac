package com.beltara.fragment

import com.base.fragment.PlainScreenFragment

/**
 * 我的团队
 */
class MyTeamRootFragment : PlainScreenFragment("我的团队")
