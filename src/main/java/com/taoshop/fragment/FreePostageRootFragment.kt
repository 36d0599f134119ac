package com.taoshop.fragment

import com.base.fragment.PlainScreenFragment

/**
 * 9块9包邮
 */
class FreePostageRootFragment : PlainScreenFragment("9块9包邮")
