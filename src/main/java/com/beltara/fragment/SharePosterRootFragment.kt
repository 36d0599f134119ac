package com.beltara.fragment

import com.base.fragment.PlainScreenFragment

/**
 * 分享海报
 */
class SharePosterRootFragment : PlainScreenFragment("分享海报")
