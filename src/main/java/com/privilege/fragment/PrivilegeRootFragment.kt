package com.privilege.fragment

import com.base.fragment.PlainScreenFragment

/**
 * 特权
 */
class PrivilegeRootFragment : PlainScreenFragment("特权")
