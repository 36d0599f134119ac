package com.beltara.fragment

import com.base.fragment.PlainScreenFragment

/**
 * 消息
 */
class MessageRootFragment : PlainScreenFragment("消息")
