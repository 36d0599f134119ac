package com.tiktok.fragment

import com.base.fragment.PlainScreenFragment

/**
 * 抖音
 */
class TikTokRootFragment : PlainScreenFragment("抖音")
