package com.taoshop.fragment

import com.base.fragment.PlainScreenFragment

/**
 * 排行榜
 */
class RankRootFragment : PlainScreenFragment("排行榜")
