package com.beltara.fragment

import com.base.fragment.PlainScreenFragment

/**
 * 意见反馈
 */
class FeedBackFragment : PlainScreenFragment("意见反馈")
