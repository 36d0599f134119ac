package com.privilege.fragment

import com.base.fragment.PlainScreenFragment

/**
 * 开通会员
 */
class OpenPrivilegeRootFragment : PlainScreenFragment("开通会员")
