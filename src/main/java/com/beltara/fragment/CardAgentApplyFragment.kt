package com.beltara.fragment

import com.base.fragment.PlainScreenFragment

/**
 * 代理申请
 */
class CardAgentApplyFragment : PlainScreenFragment("代理申请")
