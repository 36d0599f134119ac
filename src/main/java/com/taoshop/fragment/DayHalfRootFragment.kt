package com.taoshop.fragment

import com.base.fragment.PlainScreenFragment

/**
 * 每日半价
 */
class DayHalfRootFragment : PlainScreenFragment("每日半价")
