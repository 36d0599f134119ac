package com.member.fragment

import com.base.fragment.PlainScreenFragment

/**
 * 会员中心
 */
class MemberCenterFragment : PlainScreenFragment("会员中心")
